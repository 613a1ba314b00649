/*
 * Text box that wraps a string to a width and draws it clipped to a fixed height. When the wrapped
 * text is taller than the box, it scrolls by keys, by taps on arrow strips or by drags. The scroll
 * position is a vertical offset between -maxScroll and 0, applied as a translation while drawing.
 * paintAt records where the box was drawn, and the pointer methods hit-test against that position,
 * so they depend on an earlier paint.
 */
package com.garlevel.AcidEffect;

import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;
import javax.microedition.lcdui.game.Sprite;

import com.garlevel.util.KeyInput;
import text.BitmapFont;
import text.TextWrapper;

public final class ScrollingText {
   private BitmapFont font;
   private String lines[];
   private int boxHeight, textHeight;
   private int width;
   private int alignment;
   private Image arrowImage;
   private boolean scrollable;
   /**
    * scrollOffset is zero or negative: 0 shows the first line and -maxScroll the last.
    */
   private int scrollOffset, lastPointerY;
   private int maxScroll;
   
   private int contentHeight;
   
   private int topMargin;
   
   private int drawX, drawY;

   /**
    * When the content is taller than the box, rows for an up and a down arrow, each with 2 pixels
    * of spacing, are taken out of the text height. The field boxHeight keeps the full height; only
    * the local copy shrinks. Example: a box of 100, a 10-pixel arrow and ten 12-pixel lines give
    * content 120, text height 76 and maxScroll 44.
    */
   public ScrollingText(String text, BitmapFont font, int width, int boxHeight, Image arrowImage, int alignment) {
      this.font = font;
      lines = new TextWrapper(font, text, width).wrap(text, width);
      this.boxHeight = boxHeight;
      
      contentHeight = lines.length * font.getHeight();
      this.alignment = alignment;
      
      if(boxHeight < contentHeight) {
         scrollable = true;
         topMargin = arrowImage.getHeight() + 2;
         boxHeight -= (arrowImage.getHeight() << 1) + 4;
      }
      this.width = width;
      this.textHeight = boxHeight;
      this.arrowImage = arrowImage;
      this.maxScroll = contentHeight - boxHeight;
      
      if(scrollable) {
         // keep only the horizontal part of the anchor
         int al = alignment;
         // Later tests win, so HCENTER overrides RIGHT, which overrides LEFT.
         if((al & Graphics.LEFT) != 0) al = Graphics.LEFT;
         if((al & Graphics.RIGHT) != 0) al = Graphics.RIGHT;
         if((al & Graphics.HCENTER) != 0) al = Graphics.HCENTER;
         
         this.alignment = al;
      }
   }

   /**
    * Recomputes the same layout as the constructor and can also turn scrolling off; scrollOffset
    * is left as it was.
    */
   public final void setBoxHeight(int boxHeight) {
      this.boxHeight = boxHeight;
      
      if(boxHeight < contentHeight) {
         scrollable = true;
         topMargin = arrowImage.getHeight() + 2;
         boxHeight -= (arrowImage.getHeight() << 1) + 4;        
      } else {
         scrollable = false;
         topMargin = 0;
      }
      this.textHeight = boxHeight;
      this.maxScroll = contentHeight - boxHeight;

   }
   
   /**
    * The up arrow, rotated 180 degrees, appears only once the text is scrolled down, and the down
    * arrow only while more text lies below. The caller's clip is saved and restored around the
    * clipped, translated text.
    */
   public final void paintAt(Graphics g, int x, int y) {
      drawX = x;
      drawY = y;
      int cx = g.getClipX();
      int cy = g.getClipY();
      int cw = g.getClipWidth();
      int ch = g.getClipHeight();

      if(scrollable) {
            if(scrollOffset < 0) {
               g.drawRegion(arrowImage, 0, 0, arrowImage.getWidth(), arrowImage.getHeight(), Sprite.TRANS_ROT180, x + ((width - arrowImage.getWidth()) >> 1), y, 0);
            }   
         if(scrollOffset > -maxScroll) {
            g.drawImage(arrowImage, x + ((width - arrowImage.getWidth()) >> 1), y + boxHeight - arrowImage.getHeight(), 0);
         }
      }
      
      g.setClip(x, y + topMargin, width, textHeight);
      g.translate(0, scrollOffset);
      font.drawLines(g, lines, x, y + topMargin, width, textHeight, alignment);
      g.translate(0, -scrollOffset);
      g.setClip(cx, cy, cw, ch);
   }
   
   public final int getWidth() {
      return width;
   }
   
   public final int getContentHeight() {
      return contentHeight;
   }
   
   public final int getBoxHeight() {
      return boxHeight;
   }
   public final void scrollByKey(int key) {
      if(!scrollable)
         return;
      if(KeyInput.isUpKey(key) && (scrollOffset < 0)) {
         // The step is the width of 'a', cut short at 0 and -maxScroll.
         scrollOffset = Math.min(scrollOffset + font.getCharWidth('a'), 0);
      }
      else if(KeyInput.isDownKey(key) && (scrollOffset > -maxScroll)) {
         scrollOffset = Math.max(scrollOffset - font.getCharWidth('a'), -maxScroll);
      }
   }
   
   /**
    * Records the press point as the start of any drag. A tap in the full-width, arrow-high strip
    * at the top or bottom of the box scrolls one step.
    */
   public final void handlePointerPress(int x, int y) {
      if(!scrollable)
         return;
      lastPointerY = y;
      if(KeyInput.isPointInRect(drawX, drawY, width, arrowImage.getHeight(), x, y)) {
         scrollByKey(Canvas.UP);
      }
      if(KeyInput.isPointInRect(drawX, drawY + boxHeight - arrowImage.getHeight(), width, arrowImage.getHeight(), x, y)) {
         scrollByKey(Canvas.DOWN);
      }
   }
   
   public final void handlePointerDrag(int x, int y) {
      if(!scrollable)
         return;
      // The delta is taken from the last event even when it fell outside the box, so a drag that
      // leaves and re-enters does not jump. Moving the pointer down raises the offset toward 0,
      // which shows earlier lines.
      int diff = y - lastPointerY;
      lastPointerY = y;
      
      if(KeyInput.isPointInRect(drawX, drawY, width, boxHeight, x, y)) {
         scrollOffset += diff;
         if(scrollOffset < -maxScroll) {
            scrollOffset = -maxScroll;
         } else if(scrollOffset > 0) {
            scrollOffset = 0;
         }
      }
   }
}
