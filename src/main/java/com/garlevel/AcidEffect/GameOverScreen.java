/*
 * Game-over overlay, drawn over the frozen level in states 4 and 8, built on MenuScreen with
 * itself registered as the callback. It shows one of two centered messages depending on
 * AcidGameCanvas.challengeFailed. Both its key handling and its menu activation either restart the
 * level or leave through state 13, which unloads the level and returns to the main menu.
 */
package com.garlevel.AcidEffect;

import javax.microedition.lcdui.Graphics;

import com.garlevel.util.KeyInput;
import text.BitmapFont;

public final class GameOverScreen extends MenuScreen implements MenuCallback {
   public GameOverScreen(BitmapFont f, String leftLabel, String rightLabel) {
      super(f, leftLabel, rightLabel);
      setCallback(this);
   }

   protected final void drawMessage(Graphics g) {
      if (AcidGameCanvas.challengeFailed) {
         ItemAnimation.drawText(g, "Challenge Failed", GameConfig.panelX
               + (GameConfig.panelWidth >> 1), GameConfig.panelY + (GameConfig.panelHeight >> 1),
               Graphics.BASELINE | Graphics.HCENTER);
      } else {
         ItemAnimation.drawText(g, "Game Over", GameConfig.panelX + (GameConfig.panelWidth >> 1),
               GameConfig.panelY + (GameConfig.panelHeight >> 1), Graphics.BASELINE
                     | Graphics.HCENTER);
      }
   }

   /**
    * Select resets the level and goes to 17, which the run loop turns into play; if reset throws,
    * the state stays unchanged. Back clears challengeFailed before leaving, so the next game over
    * shows the default text.
    */
   protected final void handleKey(int keyCode) {
      if (KeyInput.isSelectKey(keyCode)) {
         try {

            AcidGameCanvas.getInstance().gameLevel.reset();
            AcidGameCanvas.setState(17);

         } catch (Exception e) {
            e.printStackTrace();
         }
      }
      if (KeyInput.isBackKey(keyCode)) {
         AcidGameCanvas.challengeFailed = false;

         AcidGameCanvas.setState(13);
      }
   }

   public final void onKeyRepeat(int keypad) {
   }

   public final void activate(int id) {

      // Unlike the select key, item 1 jumps straight to play state 2, and it does so even when
      // reset throws.
      if (id == 1) {
         try {

            AcidGameCanvas.getInstance().gameLevel.reset();

         } catch (Exception e) {
            e.printStackTrace();
         }
         AcidGameCanvas.setState(2);

      }

      else if (id == 0) {
         AcidGameCanvas.challengeFailed = false;
         AcidGameCanvas.setState(13);

      }
   }

   public final void onKeyRelease(int keypad) {
   }
}
