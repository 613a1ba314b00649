/*
 * Shows a framed, vertically centred menu whose entries either run an action or switch between two
 * labels. drawMessage lays out the entries and records where each label sits in itemPositions,
 * which onPointerPressed uses for hit-tests. Select, a tap or soft key 1 either flips a two-label
 * entry or goes through activate, which reloads sounds and switches to state 2 or 13. Entry 1's
 * shown label decides whether sound is on.
 */
package app.ui.challenge;

import com.garlevel.AcidEffect.GameConfig;
import com.garlevel.AcidEffect.AcidGameCanvas;
import com.garlevel.AcidEffect.MenuCallback;
import com.garlevel.AcidEffect.MenuScreen;
import com.garlevel.util.KeyInput;
import com.garlevel.util.SoundManager;

import text.BitmapFont;

import javax.microedition.lcdui.Graphics;

public final class OptionsMenu extends MenuScreen implements MenuCallback {
    private BitmapFont font;
    private int selectedItem;
    private String[][] labels;
    /**
     * For each entry, the index of the label shown; 0 or 1 for two-label entries.
     */
    private int[] selectedIndexes;
    private int[][] itemPositions;
    private int itemX = 0;
    private int itemY = 0;


    /**
     * On maps to label 0 of entry 1, matching the check in toggleSelected.
     */
    public final void setSoundOn(boolean on) {
        if (on) {
            selectedIndexes[1] = 0;
        } else {
            selectedIndexes[1] = 1;
        }
    }


    public OptionsMenu(BitmapFont font, String[][] options) {
        super(font, null, "Select");
        this.selectedItem = 0;
        this.font = font;
        this.labels = options;
        this.selectedIndexes = new int[this.labels.length];
        this.itemPositions = new int[this.labels.length][this.labels.length];
        setCallback(this);
    }

    protected final void drawMessage(Graphics g) {
        // The panel height allows each label its font height plus 2, twice the frame image height
        // and 8 more pixels.
        int height = ((this.labels.length * (this.font.getHeight() + 2)) + (GameConfig.menuFrameImage.getImage().getHeight() * 2)) + 8;
        // The panel is three quarters of the screen width and centred; on a 240-wide screen it is
        // 180 wide and starts at x 30.
        int x = (GameConfig.screenWidth - ((GameConfig.screenWidth * 3) / 4)) >> 1;
        int y = (GameConfig.screenHeight - height) >> 1;
        // Rows take the height of 'A' plus 5 pixels between them, and half the space left over
        // becomes the top padding.
        int availableSpace = height - ((this.font.getCharHeight('A') * this.labels.length) + (5 * (this.labels.length - 1)));
        AcidGameCanvas.loadingBar.draw(g, x, y, (GameConfig.screenWidth * 3) / 4, height);
        this.itemY = y + (availableSpace >> 1);
        for (int i = 0; i < this.labels.length; i++) {
            // Each entry is centred on the width of its first label, even when its second label is
            // shown.
            this.itemX = x + ((((GameConfig.screenWidth * 3) / 4) - this.font.getStringWidth(this.labels[i][0])) >> 1);
            if (i == this.selectedItem) {
                this.font.setStyle(1);
            } else {
                this.font.setStyle(0);
            }
            if (this.labels[i].length == 1) {
                this.font.drawString(g, this.labels[i][0], this.itemX, this.itemY, Graphics.TOP | Graphics.LEFT);
            }
            // Two-label entries show the label of their current state
            if (this.labels[i].length == 2) {
                this.font.drawString(g, this.labels[i][this.selectedIndexes[i]], this.itemX, this.itemY, Graphics.TOP | Graphics.LEFT);
            }
            this.itemPositions[i][0] = this.itemX;
            this.itemPositions[i][1] = this.itemY;
            this.itemY += this.font.getCharHeight('A') + 5;
        }
    }



    public final void handleKey(int keyCode) {
        if (KeyInput.isUp(keyCode) && this.selectedItem > 0) {
            this.selectedItem--;
        }
        if (KeyInput.isDown(keyCode) && this.selectedItem < this.labels.length - 1) {
            this.selectedItem++;
        }
        // Two-label entries flip in place with a click sound, and other entries go to the
        // callback.
        if (KeyInput.isSelect(keyCode)) {
            if (this.labels[this.selectedItem].length == 2) {
                toggleSelected();
                SoundManager.getInstance().playClick();
            } else if (this.callback != null) {
                this.callback.activate(this.selectedItem);
            }
        }
    }

    private void toggleSelected() {
        if (this.labels[this.selectedItem].length == 2) {
            // Flipping switches between 0 and 1. Sound is then set from entry 1 whichever entry
            // was flipped.
            this.selectedIndexes[this.selectedItem] = 1 - this.selectedIndexes[this.selectedItem];
            SoundManager.getInstance().setSoundOn(this.selectedIndexes[1] == 0);
        }
    }

    public final void onPointerPressed(int x, int y) {
        for (int i = 0; i < this.labels.length; i++) {
            // The hit box is as wide as the label now shown and as tall as 'A', at the position of
            // the last draw.
            if (KeyInput.isInside(this.itemPositions[i][0], this.itemPositions[i][1], this.font.getStringWidth(this.labels[i][this.selectedIndexes[i]]), this.font.getCharHeight('A'), x, y)) {
                this.selectedItem = i;
                if (this.labels[this.selectedItem].length == 2) {
                    toggleSelected();
                    SoundManager.getInstance().playClick();
                    return;
                } else if (this.callback != null) {
                    this.callback.activate(this.selectedItem);
                }
            }
        }
    }

    public final void onKeyReleased(int keyCode) {
    }

    public final void onSoftKey(int index) {
        if (index == 1) {
            activate(this.selectedItem);
        }
    }

    /**
     * 0 resets the sound manager, loads sounds and switches to state 2; 1 flips the selected
     * entry; 2 clears challengeFailed, loads sounds 0 and 4 and switches to state 13.
     */
    public final void activate(int index) {
        switch (index) {
            case 0:
                SoundManager.getInstance().reset();
                SoundManager.getInstance().load(2, true);
                SoundManager.getInstance().load(3, true);
                SoundManager.getInstance().load(1, true);
                SoundManager.getInstance().load(2, true);
                SoundManager.getInstance().load(5, true);
                AcidGameCanvas.setState(2);
                return;
            case 1:
                toggleSelected();
                return;
            case 2:
                AcidGameCanvas.challengeFailed = false;
                SoundManager.getInstance().load(0, true);
                SoundManager.getInstance().load(4, true);
                AcidGameCanvas.setState(13);
                break;
        }
    }
}
