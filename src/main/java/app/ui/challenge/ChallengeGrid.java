/*
 * Draws the challenge grid for the current world and turns key presses and taps into a chosen
 * cell. Each cell is numbered from 1 and drawn open or locked, and finished cells carry a star
 * rating. One extra cell sits at index total, right after the last challenge. drawMessage
 * recomputes the static unlocked limit and stores col and startY, and handleKey, onPointerPressed
 * and activate read these values, so hit-tests and selection rely on at least one earlier draw.
 * Every selection ends in activate, which either switches the canvas to state 19 for the extra
 * cell or sets the world's challenge and switches to state 10.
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

public final class ChallengeGrid extends MenuScreen implements MenuCallback {
    private int y;
    private int x;
    private int col;
    private int startY;
    private BitmapFont font;
    // Highest challenge that may be opened in the shown world
    public static int unlocked = 0;
    private int total = 0;
    /**
     * Ranges from 0 to total, where total selects the extra cell.
     */
    public int cursor = 0;

    public ChallengeGrid(BitmapFont font, int total, String left, String right) {
        super(font, left, right);
        this.font = font;
        this.total = 0;
        setCallback(this);
    }

    public final void setTotal(int total) {
        this.total = total;
    }

    protected final void drawMessage(Graphics g) {
        // In any world before the newest unlocked one, unlocked becomes total, so every challenge
        // cell is open; only the newest world uses the saved GameConfig.unlockedChallenge.
        if (AcidGameCanvas.getInstance().assets.getWorldIndex() < GameConfig.unlockedWorlds - 1) {
            unlocked = this.total;
        } else {
            unlocked = GameConfig.unlockedChallenge;
        }
        this.y = GameConfig.panelY + (GameConfig.panelHeight >> 1);
        this.x = GameConfig.panelX + (GameConfig.panelWidth >> 1);
        AcidGameCanvas.font.drawString(g, "Challenges", this.x, this.y, Graphics.BASELINE | Graphics.HCENTER);
        // The grid starts one panelX below the title baseline, and startY keeps that top edge for
        // the pointer hit-tests.
        this.y += GameConfig.panelX;
        this.startY = this.y;
        this.col = (GameConfig.panelWidth >> 2) - GameConfig.panelX;
        for (int i = 0; i < GameConfig.gridLineCount; i++) {
            this.y += GameConfig.gridLineSpacing;
            g.drawLine(GameConfig.panelX, this.y, GameConfig.panelX + GameConfig.panelWidth, this.y);
        }
        // Cell i sits at column i % gridColumns and row i / gridColumns; with 4 columns, cell 5 is
        // drawn at col + cellSize, startY + cellSize.
        for (int cell = 0; cell < this.total; cell++) {
            int x = this.col + ((cell % GameConfig.gridColumns) * GameConfig.cellSize);
            int y = this.startY + ((cell / GameConfig.gridColumns) * GameConfig.cellSize);
            // Using <= keeps the next unplayed challenge open, while the stars below use < so only
            // finished cells are rated.
            if (cell <= unlocked) {
                g.drawImage(GameConfig.openCellImage.getImage(), x, y, Graphics.TOP | Graphics.LEFT);
            } else {
                g.drawImage(GameConfig.lockedCellImage.getImage(), x, y, Graphics.TOP | Graphics.LEFT);
            }
            this.font.drawString(g, String.valueOf(cell + 1), (x - GameConfig.numberOffsetX) + (GameConfig.cellSize >> 1), (y - GameConfig.numberOffsetY) + (GameConfig.cellSize >> 1), Graphics.BOTTOM | Graphics.HCENTER);
            if (cell == this.cursor) {
                g.drawImage(GameConfig.cursorImage.getImage(), x, y, Graphics.TOP | Graphics.LEFT);
            }
            // Finished challenges show their star rating
            if (cell < unlocked) {
                int markerX = x + GameConfig.starOffsetX;
                int markerY = y + GameConfig.starOffsetY;
                int world = AcidGameCanvas.getInstance().assets.getWorldIndex();
                // The star count comes from AcidGameCanvas.starScores[world][cell], and each star
                // moves right by the image width plus starSpacing.
                for (int star = 0; star < AcidGameCanvas.starScores[world][cell]; star++) {
                    g.drawImage(GameConfig.starImage.getImage(), markerX, markerY, Graphics.TOP | Graphics.LEFT);
                    markerX += GameConfig.starImage.getImage().getWidth() + GameConfig.starSpacing;
                }
            }
            // An extra cell follows the last challenge
            if (cell == this.total - 1) {
                g.drawImage(GameConfig.extraCellImage.getImage(), this.col + (((cell + 1) % GameConfig.gridColumns) * GameConfig.cellSize), this.startY + (((cell + 1) / GameConfig.gridColumns) * GameConfig.cellSize), Graphics.TOP | Graphics.LEFT);
            }
        }
        // The loop above only draws the cursor for cells below total, so the cursor on the extra
        // cell is drawn here.
        if (this.cursor == this.total) {
            g.drawImage(GameConfig.cursorImage.getImage(), this.col + ((this.total % GameConfig.gridColumns) * GameConfig.cellSize), this.startY + ((this.total / GameConfig.gridColumns) * GameConfig.cellSize), Graphics.TOP | Graphics.LEFT);
        }
    }

    protected final void handleKey(int keyCode) {
        // The cursor is split into row and column, moved, and then rebuilt as row * gridColumns +
        // column.
        int row = this.cursor / GameConfig.gridColumns;
        int column = this.cursor % GameConfig.gridColumns;
        if (KeyInput.isUp(keyCode) && row > 0) {
            row--;
        }
        if (KeyInput.isDown(keyCode) && row < GameConfig.gridLastRow) {
            row++;
        }
        if (KeyInput.isRight(keyCode) && column < GameConfig.gridColumns) {
            column++;
        }
        if (KeyInput.isLeft(keyCode) && column > 0) {
            column--;
        }
        // Select acts on the cursor as it stood before this key's movement, because the new cursor
        // is only stored after this block.
        if (KeyInput.isSelect(keyCode)) {
            if (this.cursor <= unlocked) {
                this.callback.activate(this.cursor);
            } else if (this.cursor == this.total) {
                this.callback.activate(this.cursor);
            }
            // Locked challenge cells play sound 4 instead of opening.
            if (this.cursor > unlocked && this.cursor < this.total) {
                SoundManager.getInstance().play(4);
            }
        }
        this.cursor = (row * GameConfig.gridColumns) + column;
        // The clamp stops any rebuilt index past total, so the furthest the cursor can go is the
        // extra cell.
        if (this.cursor > this.total) {
            this.cursor = this.total;
        }
    }

    public final void onPointerPressed(int x, int y) {
        for (int i = 0; i < this.total; i++) {
            // The rectangles are built from the col and startY of the last draw, so a tap on an
            // open cell moves the cursor there and activates it.
            if (KeyInput.isInside(this.col + ((i % GameConfig.gridColumns) * GameConfig.cellSize), this.startY + ((i / GameConfig.gridColumns) * GameConfig.cellSize), GameConfig.cellSize, GameConfig.cellSize, x, y) && i <= unlocked) {
                this.cursor = i;
                this.callback.activate(this.cursor);
            }
            if (KeyInput.isInside(this.col + ((i % GameConfig.gridColumns) * GameConfig.cellSize), this.startY + ((i / GameConfig.gridColumns) * GameConfig.cellSize), GameConfig.cellSize, GameConfig.cellSize, x, y) && i > unlocked && i < this.total) {
                SoundManager.getInstance().play(4);
            }
        }
        // The extra cell at index total always activates, whatever the unlock state.
        if (KeyInput.isInside(this.col + ((this.total % GameConfig.gridColumns) * GameConfig.cellSize), this.startY + ((this.total / GameConfig.gridColumns) * GameConfig.cellSize), GameConfig.cellSize, GameConfig.cellSize, x, y)) {
            this.cursor = this.total;
            this.callback.activate(this.cursor);
        }
    }

    public final void onKeyReleased(int keyCode) {
    }

    public final void onSoftKey(int index) {
        switch (index) {
            case 0:
                AcidGameCanvas.setState(9);
                return;
            case 1:
                activate(this.cursor);
                return;
        }
    }

    /**
     * Locked cells only update the cursor; a cell is opened when it is the extra cell or at or
     * below unlocked.
     */
    public final void activate(int cell) {
        this.cursor = cell;
        if (this.cursor == this.total) {
            AcidGameCanvas.setState(19);
        } else if (this.cursor <= unlocked) {
            AcidGameCanvas.getInstance().assets.getCurrentWorld().setChallenge(this.cursor);
            AcidGameCanvas.setState(10);
        }
    }
}
