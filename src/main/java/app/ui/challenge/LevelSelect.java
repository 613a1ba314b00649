/*
 * Shows one world at a time for the player to choose, and keeps challenge and world progress. The
 * world image is centred with its name below it, a lock over worlds at or beyond
 * GameConfig.unlockedWorlds, and arrows when there are neighbours. Choosing an unlocked world sets
 * the asset world index, sizes the challenge grid with that world's challenge count and switches
 * to state 5. advance moves the grid's cursor to the next challenge or world and raises the static
 * unlock counters. saveProgress stores a star rating and writes the counters and star table to
 * records. AcidGameCanvas.challengeFailed is set when a world is entered and is checked before a
 * challenge unlocks.
 */
package app.ui.challenge;

import com.garlevel.AcidEffect.Clock;
import com.garlevel.AcidEffect.GameConfig;
import com.garlevel.AcidEffect.AcidGameCanvas;
import com.garlevel.AcidEffect.MenuCallback;
import com.garlevel.AcidEffect.MenuScreen;
import com.garlevel.util.KeyInput;
import com.garlevel.util.SoundManager;
import com.garlevel.util.ObjectSerializer;

import level.World;
import text.BitmapFont;

import java.io.ByteArrayOutputStream;

import javax.microedition.lcdui.Graphics;

public final class LevelSelect extends MenuScreen implements MenuCallback {
    private BitmapFont font;
    private int index = 0;

    public LevelSelect(BitmapFont font) {
        super(font, "Back", "Select");
        this.font = font;
        setCallback(this);
    }

    protected final void drawMessage(Graphics g) {
        // rightX and leftX are the edges of the centred world image, and y centres the arrows
        // vertically.
        int rightX = (GameConfig.screenWidth + GameConfig.worldImages[this.index].getImage().getWidth()) >> 1;
        int leftX = (GameConfig.screenWidth - GameConfig.worldImages[this.index].getImage().getWidth()) >> 1;
        int y = (GameConfig.screenHeight - GameConfig.rightArrowImage.getImage().getHeight()) >> 1;
        g.drawImage(GameConfig.backgroundImage.getImage(), 0, 0, 0);
        g.drawImage(GameConfig.worldImages[this.index].getImage(), (GameConfig.screenWidth - GameConfig.worldImages[this.index].getImage().getWidth()) >> 1, (GameConfig.screenHeight - GameConfig.worldImages[this.index].getImage().getHeight()) >> 1, 0);
        this.font.drawString(g, GameConfig.worldNames[this.index], GameConfig.screenWidth >> 1, ((GameConfig.screenHeight + GameConfig.worldImages[this.index].getImage().getHeight()) >> 1) + 3, Graphics.TOP | Graphics.HCENTER);
        if (this.index >= GameConfig.unlockedWorlds) {
            g.drawImage(GameConfig.lockImage.getImage(), (GameConfig.screenWidth - GameConfig.lockImage.getImage().getWidth()) >> 1, (GameConfig.screenHeight - GameConfig.lockImage.getImage().getHeight()) >> 1, 0);
        }
        if (this.index > 0) {
            // Each arrow is centred in the margin beside the image; with a 240-wide screen, a
            // 120-wide image and a 20-wide arrow, leftX is 60, so the left arrow goes at 20 and
            // the right one at 180 + 20 = 200.
            g.drawImage(GameConfig.leftArrowImage.getImage(), (leftX - GameConfig.leftArrowImage.getImage().getWidth()) >> 1, y, 0);
        }
        if (this.index < GameConfig.worldImages.length - 1) {
            g.drawImage(GameConfig.rightArrowImage.getImage(), rightX + ((GameConfig.screenWidth - rightX - GameConfig.leftArrowImage.getImage().getWidth()) >> 1), y, 0);
        }
    }

    protected final void handleKey(int keyCode) {
        // Select is only tested when the move-right branch is not taken, because of the else-if
        // chain.
        if (this.index > 0 && KeyInput.isLeft(keyCode)) {
            this.index--;
        }
        if (this.index < GameConfig.worldImages.length - 1 && KeyInput.isRight(keyCode)) {
            this.index++;
        } else if (KeyInput.isSelect(keyCode)) {
            onSoftKey(1);
        }
    }

    public final void onPointerPressed(int x, int y) {
        int rightX = (GameConfig.screenWidth + GameConfig.worldImages[this.index].getImage().getWidth()) >> 1;
        int leftX = (GameConfig.screenWidth - GameConfig.worldImages[this.index].getImage().getWidth()) >> 1;
        // A tap on the world image chooses it, and taps to the right or left of the image, within
        // the top panelHeight - panelY rows, page between worlds.
        if (KeyInput.isInside(leftX, (GameConfig.screenHeight - GameConfig.worldImages[this.index].getImage().getHeight()) >> 1, GameConfig.worldImages[this.index].getImage().getWidth(), GameConfig.worldImages[this.index].getImage().getHeight(), x, y)) {
            onSoftKey(1);
        } else if (this.index < GameConfig.worldImages.length - 1 && KeyInput.isInside(rightX, 0, GameConfig.screenWidth, GameConfig.panelHeight - GameConfig.panelY, x, y)) {
            this.index++;
        } else if (this.index > 0 && KeyInput.isInside(0, 0, leftX, GameConfig.panelHeight - GameConfig.panelY, x, y)) {
            this.index--;
        }
    }

    public final void onKeyReleased(int keyCode) {
    }

    /**
     * Soft key 0 clears challengeFailed and switches to state 1. Soft key 1 enters the shown world
     * only if it is unlocked and plays sound 4 otherwise.
     */
    public final void onSoftKey(int index) {
        if (index == 0) {
            AcidGameCanvas.challengeFailed = false;
            AcidGameCanvas.setState(1);
        } else if (index == 1) {
            if (this.index < GameConfig.unlockedWorlds) {
                AcidGameCanvas.challengeFailed = true;
                AcidGameCanvas.getInstance().assets.setWorldIndex(this.index);
                // The grid's total must match the new world before it is drawn, because drawing
                // and cursor clamping depend on it.
                AcidGameCanvas.getInstance().selectPanel.setTotal(AcidGameCanvas.getInstance().assets.getChallengeCount());
                AcidGameCanvas.setState(5);
                return;
            }
            SoundManager.getInstance().play(4);
        }
    }

    public final void activate(int id) {
    }

    // Returns 0 while challenges remain in the world, 1 when the world is finished, 2 when no world follows
    public final int advance() {
        World world;
        int total = AcidGameCanvas.getInstance().assets.getChallengeCount();
        // While challenges remain, the grid cursor moves on by one.
        if (AcidGameCanvas.getInstance().selectPanel.cursor < total - 1) {
            AcidGameCanvas.getInstance().selectPanel.cursor = AcidGameCanvas.getInstance().selectPanel.cursor + 1;
            // Ratings are only saved here when playing in the newest unlocked world.
            if (AcidGameCanvas.getInstance().assets.getWorldIndex() == GameConfig.unlockedWorlds - 1) {
                world = (World) AcidGameCanvas.getInstance().assets.getWorlds().elementAt(AcidGameCanvas.getInstance().assets.getWorldIndex());
                saveProgress();
                // The next challenge unlocks only when the one just played is the newest unlocked
                // one and challengeFailed is set. The progress is then saved again and the cursor
                // jumps to the new limit.
                if (AcidGameCanvas.challengeFailed && world.getChallenge() == GameConfig.unlockedChallenge) {
                    GameConfig.unlockedChallenge++;
                }
                saveProgress();
                AcidGameCanvas.getInstance().selectPanel.cursor = GameConfig.unlockedChallenge;
            }
            return 0;
        } else if (this.index < GameConfig.worldImages.length) {
            if (AcidGameCanvas.getInstance().assets.getWorldIndex() == GameConfig.unlockedWorlds - 1) {
                this.index++;
                AcidGameCanvas.getInstance().selectPanel.cursor = 0;
                GameConfig.unlockedWorlds++;
                // Past the final world, the counters are clamped, unlockedChallenge is set to 4,
                // the selection stays on the last world and 2 is returned.
                if (GameConfig.unlockedWorlds > GameConfig.worldImages.length) {
                    GameConfig.unlockedChallenge = 4;
                    GameConfig.unlockedWorlds = GameConfig.worldImages.length;
                    this.index = GameConfig.worldImages.length - 1;
                    saveProgress();
                    return 2;
                }
                GameConfig.unlockedChallenge = 0;
            }
            // saveProgress reads the world from assets.getWorldIndex(), not this.index, so the
            // world just played is the one that gets rated.
            saveProgress();
            return 1;
        } else {
            return 2;
        }
    }

    // Rates the current challenge with one to three stars, then stores the progress
    private void saveProgress() {
        World world = (World) AcidGameCanvas.getInstance().assets.getWorlds().elementAt(AcidGameCanvas.getInstance().assets.getWorldIndex());
        // Moves used is the challenge's move limit minus Clock.remaining.
        int movesUsed = GameConfig.moveLimits[AcidGameCanvas.getInstance().assets.getWorldIndex()][world.getChallenge()] - Clock.remaining;
        // The thresholds split the result: at or under [0] gives 3 stars, up to [1] gives 2, and
        // above [1] gives 1. With limit 30, 12 remaining and thresholds 15 and 20, 18 moves used
        // gives 2 stars. Each save replaces the stored rating.
        if (movesUsed <= GameConfig.starThresholds[AcidGameCanvas.getInstance().assets.getWorldIndex()][world.getChallenge()][0]) {
            AcidGameCanvas.starScores[AcidGameCanvas.getInstance().assets.getWorldIndex()][world.getChallenge()] = 3;
        }
        if (movesUsed > GameConfig.starThresholds[AcidGameCanvas.getInstance().assets.getWorldIndex()][world.getChallenge()][0] && movesUsed <= GameConfig.starThresholds[AcidGameCanvas.getInstance().assets.getWorldIndex()][world.getChallenge()][1]) {
            AcidGameCanvas.starScores[AcidGameCanvas.getInstance().assets.getWorldIndex()][world.getChallenge()] = 2;
        }
        if (movesUsed > GameConfig.starThresholds[AcidGameCanvas.getInstance().assets.getWorldIndex()][world.getChallenge()][1]) {
            AcidGameCanvas.starScores[AcidGameCanvas.getInstance().assets.getWorldIndex()][world.getChallenge()] = 1;
        }
        // The two unlock counters are stored as decimal text, so they are written even when
        // serialising the star table then fails.
        KeyInput.saveRecord("chalddfg", String.valueOf(GameConfig.unlockedChallenge).getBytes());
        KeyInput.saveRecord("gallhfsdf", String.valueOf(GameConfig.unlockedWorlds).getBytes());
        ByteArrayOutputStream baos = new ByteArrayOutputStream();
        // The whole starScores table is serialised into memory and written as one record, and a
        // failure only prints its stack trace.
        try {
            ObjectSerializer.write(AcidGameCanvas.starScores, baos);
            KeyInput.saveRecord("starsdfsh", baos.toByteArray());
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
