/*
 * Holds the shared screen size, the layout derived from it, the progress counters, lazily loaded
 * images, level tables and texts, all as statics. The level tables are indexed by world and then
 * challenge, and they share one shape of three worlds with four challenges each. Each levels row
 * holds dx, dy pairs, so its length is even. In world 0, challenge 0, the items at 40, 0 and 80, 0
 * lie on one ray and -60, 0 lies on the opposite ray, so two shots clear it, which matches its
 * first star threshold of 2. Every star threshold pair is no larger than its challenge's move
 * limit, and its second value is never below its first.
 */
package com.garlevel.AcidEffect;

import com.garlevel.util.LazyImage;

/**
 * Images, layout numbers, level tables, progress and texts shared by the screens.
 */
public final class GameConfig {
	/**
	 * These are defaults only. init() must run after they hold the real size, because the panel
	 * and cell fields stay 0 until it does.
	 */
	public static int screenWidth = 240;
	public static int screenHeight = 320;
	/** Milliseconds between frames. */
	public static int frameDelay = 40;

	// Layout; init() computes it from the screen size, layoutScreen() the column step.
	public static int panelX, panelY, panelWidth, panelHeight;
	/**
	 * init() sets both to the same value, derived from the panel width.
	 */
	public static int cellSize, gridLineSpacing;
	public static int gridColumns = 4;
	public static int gridLastRow = 1;
	public static int gridLineCount = 2;
	public static int numberOffsetX = 2, numberOffsetY = 0;
	public static int starOffsetX = 3, starOffsetY = 26, starSpacing = 2;
	/**
	 * SelectMenu uses this as the number of buttons per row. With 2, entries 0 and 1 form the
	 * first row and entries 2 and 3 the second.
	 */
	public static int levelColumns = 2;
	/**
	 * SelectMenu uses this as the horizontal step between button columns, and also to place the
	 * first column.
	 */
	public static int levelColumnStep;

	// Progress: worlds open so far, and the newest open challenge of the last of them.
	public static int unlockedWorlds = 1;
	public static int unlockedChallenge = 0;

	/**
	 * A LazyImage reads its file only on the first getImage() or load(), so declaring all of these
	 * costs no image memory until a screen draws one.
	 */
	public static final LazyImage logoImage = new LazyImage("/logo.png");
	public static final LazyImage menuBackground = new LazyImage("/menu_background.png");
	/**
	 * The eight frame pieces are listed in the same order that the LoadingAnimation constructor
	 * takes them: top-left corner first, then clockwise.
	 */
	public static final LazyImage loadingFrame1 = new LazyImage("/frame_top_left.png");
	public static final LazyImage loadingFrame2 = new LazyImage("/frame_top.png");
	public static final LazyImage loadingFrame3 = new LazyImage("/frame_top_right.png");
	public static final LazyImage loadingFrame4 = new LazyImage("/frame_right.png");
	public static final LazyImage loadingFrame5 = new LazyImage("/frame_bottom_right.png");
	public static final LazyImage loadingFrame6 = new LazyImage("/frame_bottom.png");
	public static final LazyImage loadingFrame7 = new LazyImage("/frame_bottom_left.png");
	public static final LazyImage loadingFrame8 = new LazyImage("/frame_left.png");
	public static final LazyImage dialogImage = new LazyImage("/dialog.png");
	public static final LazyImage buttonImage = new LazyImage("/button.png");
	public static final LazyImage starImage = new LazyImage("/star.png");
	public static final LazyImage emptyStarImage = new LazyImage("/star_empty.png");
	public static final LazyImage arrowImage = new LazyImage("/arrow.png");
	public static final LazyImage levelButtonImage = new LazyImage("/menu_button.png");
	public static final LazyImage menuPanelImage = new LazyImage("/menu_panel.png");
	public static final LazyImage menuFrameImage = new LazyImage("/menu_frame.png");
	public static final LazyImage menuTitleImage = new LazyImage("/menu_title.png");
	public static final LazyImage menuArrowImage = new LazyImage("/menu_arrow.png");
	public static final LazyImage menuIconImage = new LazyImage("/menu_icon.png");
	/**
	 * The order must match the entry names in SelectMenu (Play, Help, About, Exit), because both
	 * are indexed by the same entry number.
	 */
	public static final LazyImage[] menuItemImages = { new LazyImage("/menu_play.png"),
			new LazyImage("/menu_help.png"), new LazyImage("/menu_about.png"),
			new LazyImage("/menu_exit.png") };
	public static final LazyImage gameBackground = new LazyImage("/game_background.png");
	public static final LazyImage gameForeground = new LazyImage("/game_foreground.png");
	public static final LazyImage backgroundImage = new LazyImage("/world_background.png");
	public static final LazyImage leftArrowImage = new LazyImage("/arrow_left.png");
	public static final LazyImage rightArrowImage = new LazyImage("/arrow_right.png");
	public static final LazyImage lockImage = new LazyImage("/lock.png");
	public static final LazyImage openCellImage = new LazyImage("/cell_open.png");
	public static final LazyImage lockedCellImage = new LazyImage("/cell_locked.png");
	public static final LazyImage extraCellImage = new LazyImage("/cell_extra.png");
	public static final LazyImage cursorImage = new LazyImage("/cell_cursor.png");
	public static final LazyImage facebookImage0 = new LazyImage("/like_background.png");
	public static final LazyImage facebookImage1 = new LazyImage("/like_logo.png");
	public static final LazyImage facebookImage2 = new LazyImage("/like_button.png");
	public static final LazyImage facebookImage3 = new LazyImage("/skip_button.png");

	/**
	 * Indexed by world, in the same order as worldImages and the first index of the level tables.
	 */
	public static final String[] worldNames = { "Laboratory", "Factory", "Reactor" };
	public static final LazyImage[] worldImages = { new LazyImage("/world0.png"),
			new LazyImage("/world1.png"), new LazyImage("/world2.png") };

	/**
	 * Per world and challenge, the items as dx, dy pairs from the dropper. Items on one line from
	 * the dropper fall to one shot.
	 */
	public static final int[][][] levels = {
			{ { 40, 0, 80, 0, -60, 0 },
					{ 0, 50, 0, 100, 0, -70, 70, 0 },
					{ 40, 40, 80, 80, -50, 50, -40, -40, -80, -80 },
					{ 40, 20, 80, 40, -40, 20, -80, 40, 40, -20, -40, -20 } },
			{ { 30, 45, 60, 90, -30, 45, -60, 90, 0, -60, 0, -100 },
					{ 50, 0, 100, 0, -50, 0, -100, 0, 0, 60, 0, -60, 30, -45 },
					{ 40, 40, -40, 40, 40, -40, -40, -40, 80, 80, -80, -80, 80, 40 },
					{ 20, 10, 60, 30, 100, 50, -20, -10, -60, -30, -100, -50, 30, -45, -30, 45 } },
			{ { 0, 40, 0, 80, 40, 0, 80, 0, -40, 0, -80, 0, 0, -40, 0, -80 },
					{ 32, 16, 64, 32, -32, 16, -64, 32, 32, -16, 64, -32, -32, -16, -64, -32 },
					{ 20, 30, 40, 60, 60, 90, -20, 30, -40, 60, 20, -30, -20, -30, -40, -60, 60, 60 },
					{ 50, 0, -50, 0, 0, 50, 0, -50, 50, 50, -50, 50, 50, -50, -50, -50, 50, 25,
							-50, -25 } } };
	/** Shots allowed per world and challenge. */
	public static final int[][] moveLimits = { { 4, 5, 5, 6 }, { 5, 7, 7, 6 }, { 5, 5, 7, 11 } };
	/** Per world and challenge, the most moves used for 3 stars and for 2 stars. */
	public static final int[][][] starThresholds = { { { 2, 3 }, { 3, 4 }, { 3, 4 }, { 4, 5 } },
			{ { 3, 4 }, { 5, 6 }, { 5, 6 }, { 4, 5 } }, { { 4, 4 }, { 4, 5 }, { 5, 6 }, { 10, 11 } } };

	/**
	 * One row per pause entry. The second row has two labels, one for each sound setting.
	 */
	public static final String[][] pauseMenuItems = { { "Resume" }, { "Sound On", "Sound Off" },
			{ "Main Menu" } };

	public static final String helpText = "How to play\n\n"
			+ "The acid dropper sits in the middle of the lab. Dissolve every item around it.\n\n"
			+ "Aim: left and right turn the dropper one of sixteen directions at a time.\n\n"
			+ "Fire: the select key shoots a drop of acid. It dissolves every item in the "
			+ "direction the dropper points, near or far. You can also tap the screen: the "
			+ "dropper aims at the tap and fires.\n\n"
			+ "Moves: every shot costs one move, a miss too. When the moves run out with items "
			+ "left, the challenge is failed.\n\n"
			+ "Stars: the fewer moves you use, the more stars you earn, up to three. Look for items "
			+ "that share a direction.\n\n"
			+ "Each world has four challenges. Finish one to open the next.";
	public static final String aboutText = "Acid Effect\n\nVersion 1.0\n\n"
			+ "A puzzle of aim and acid. The dropper stands in the middle of the room and the "
			+ "items wait around it: find the lines they share and clear them in as few shots as "
			+ "you can.\n\n"
			+ "Three worlds, the Laboratory, the Factory and the Reactor, hold four challenges "
			+ "each. A won challenge opens the next, the last one of a world opens the next world, "
			+ "and the cell after the last challenge replays the world.\n\n"
			+ "Your progress and your stars are kept on the phone.\n\n"
			+ "Keys: the arrows move and aim, the select key fires, the soft keys open the menus.";

	/**
	 * For a 240 by 320 screen: panelX 20, panelWidth 200, panelY 40, panelHeight 320 - 80 - 20 =
	 * 220.
	 */
	public static void init() {
		panelX = screenWidth / 12;
		panelWidth = screenWidth - 2 * panelX;
		panelY = screenHeight / 8;
		// An extra sixteenth of the screen height is taken off the bottom, on top of the equal top
		// and bottom margins.
		panelHeight = screenHeight - 2 * panelY - screenHeight / 16;
		// Nine fortieths of the panel width: 200 * 9 / 40 = 45 px.
		cellSize = panelWidth * 9 / 40;
		gridLineSpacing = cellSize;
	}
}
