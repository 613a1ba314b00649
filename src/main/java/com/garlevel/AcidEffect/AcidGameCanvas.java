/*
 * Full-screen canvas that runs the whole game as a numbered state machine held in the static field
 * state. A thread started by the constructor loops forever. On each pass it requests a repaint,
 * does the loading, unloading or per-frame work for the current state, and often moves state on:
 * 12 is the logo, then 0 is setup, then 1 is the menu; 10 loads a level into 2; 13, 15 and 16
 * unload it back to a menu. It then waits GameConfig.frameDelay. The paint, key and pointer
 * callbacks switch on the same value and forward to whichever screen object owns that state, and
 * other screens change the flow through setState.
 */
package com.garlevel.AcidEffect;

import java.io.ByteArrayInputStream;
import java.util.Hashtable;

import javax.microedition.io.ConnectionNotFoundException;
import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.game.Sprite;

import menu.ImageRegistry;
import menu.MenuFactory;
import menu.PageMenu;
import app.ui.challenge.ChallengeGrid;
import app.ui.challenge.LevelSelect;
import app.ui.challenge.OptionsMenu;
import com.garlevel.util.CanvasUtil;
import com.garlevel.util.KeyInput;
import com.garlevel.util.ObjectSerializer;
import com.garlevel.util.SoundManager;
import text.BitmapFont;
import text.ResourceUtil;
import resources.ResourceLoader;

public final class AcidGameCanvas extends Canvas implements Runnable
{
	/**
	 * Set by hideNotify and cleared by showNotify; while it is set, the menu states stop all sound
	 * on each pass instead of playing it.
	 */
	private static boolean paused = false;
	/**
	 * Read by GameOverScreen to choose between its two messages, and cleared there when it leaves
	 * to the menu.
	 */
	public static boolean challengeFailed = false;
	/**
	 * Starts at 12, the logo screen. It is written both by the run thread and by event callbacks
	 * through setState, and read by both.
	 */
	private static int state = 12;
	public ResourceLoader assets;
	public SelectMenu selectMenu;
	private BackMenu backMenu;
	private HelpMenu helpMenu;
	private GameOverScreen gameOverScreen;
	public LevelSelect worldSelect;
	/**
	 * Set in the constructor before the loop thread starts, so the screens can reach this canvas
	 * through getInstance.
	 */
	private static AcidGameCanvas instance = null;
	public ChallengeGrid selectPanel;
	public static BitmapFont font;
	public static BitmapFont digitFont;
	/**
	 * Package-private so that screens such as GameOverScreen can reset it through getInstance.
	 */
	GameLevel gameLevel;
	/**
	 * Built in state 0 from the eight loading frames, after they are loaded.
	 */
	public static LoadingAnimation loadingBar;
	public OptionsMenu pauseOverlay;
	private HomeMenu homeMenu;
	private ReplayMenu replayMenu;

	static {
		// constructed for its side effects only
		new ResourceUtil();
	}

	/**
	 * One row of four ints per level; state 0 replaces the whole array with the deserialized
	 * "starsdfsh" record when that record exists.
	 */
	public static int starScores[][] = new int[GameConfig.levels.length] [4];
	/**
	 * Created in state 21 and used only in state 22.
	 */
	private PageMenu facebookMenu;
	/**
	 * Loaded from the "liked" record in state 0, then incremented and saved again on each select
	 * or back key in state 22.
	 */
	static public int likeCount;
	static Hashtable vservConfigHashTable;

	public  static int getState() {
		return state;
	}
	/**
	 * The instance is set before the thread starts because the loop and the screens call
	 * getInstance. The thread begins in state 12, so only the logo is drawn until setup finishes.
	 */
	public AcidGameCanvas() {
		assets = new ResourceLoader();		
		setFullScreenMode(true);
		instance = this;
		CanvasUtil.reset();
		CanvasUtil.attach(this);
		SoundManager.getInstance().loadSounds();
		new Thread(this).start();
	}

	public static AcidGameCanvas getInstance() {
		return instance;
	}

	/**
	 * Loads the menu images and derives the level-button spacing from them, so the loads must come
	 * first. It is called from setup and again whenever a level is unloaded, because state 10
	 * unloads most of these images.
	 */
	private void layoutScreen() {
		GameConfig.levelButtonImage.load();
		GameConfig.menuPanelImage.load();
		GameConfig.menuFrameImage.load();
		// The spacing is the equal gap left when levelColumns buttons sit in panelWidth with one
		// more gap than buttons, plus one button width. Example: panelWidth 200, 3 columns and
		// 40-pixel buttons give (200 - 120) / 4 = 20, then 60.
		GameConfig.levelColumnStep = (GameConfig.panelWidth - GameConfig.levelColumns
				* GameConfig.levelButtonImage.getImage().getWidth())
				/ (GameConfig.levelColumns + 1);
		GameConfig.levelColumnStep += GameConfig.levelButtonImage.getImage().getWidth();
		GameConfig.menuTitleImage.load();
		GameConfig.menuArrowImage.load();
		for (int i = 0; i < GameConfig.menuItemImages.length; i++) {
			GameConfig.menuItemImages[i].load();
		}
		GameConfig.menuIconImage.load();
	}

	/**
	 * Runs on the UI thread after each repaint request from the loop. Any exception or error from
	 * a screen is swallowed, so a failed frame simply stops drawing at that point.
	 */
	protected final void paint(Graphics g) {
		try {
			switch (state) {

			case 0:
				g.drawImage(GameConfig.menuBackground.getImage(), 0, 0, 0);
				break;

			case 1:
				g.drawImage(GameConfig.menuBackground.getImage(), 0, 0,
						Graphics.TOP | Graphics.LEFT);
				selectMenu.paint(g);
				break;
			// Drawing the playing state is also what clears the level's paused flag; the overlay
			// states below set it again on every frame.
			case 2:
				gameLevel.setPaused(false);
				gameLevel.active = true;
				gameLevel.paint(g);
				break;

			// States 3 and 7 share homeMenu and differ only in the labels that are set on every
			// frame.
			case 3:
				gameLevel.setPaused(true);
				gameLevel.active = false;
				homeMenu.setLabels("home", "replay");
				gameLevel.paint(g);
				homeMenu.paint(g);
				break;
			// States 4 and 8 draw the same frozen level under the game-over screen.
			case 4:
				gameLevel.setPaused(true);
				gameLevel.active = false;
				gameLevel.paint(g);
				gameOverScreen.paint(g);
				break;
			case 5:
				g.drawImage(GameConfig.menuBackground.getImage(), 0, 0,
						Graphics.TOP | Graphics.LEFT);
				selectPanel.paint(g);
				break;
			case 6:
				g.drawImage(GameConfig.menuBackground.getImage(), 0, 0,
						Graphics.TOP | Graphics.LEFT);
				backMenu.paint(g);
				break;

			case 7:
				gameLevel.setPaused(true);
				gameLevel.active = false;
				homeMenu.setLabels("home", " next");
				gameLevel.paint(g);
				homeMenu.paint(g);
				break;
			case 8:
				gameLevel.setPaused(true);
				gameLevel.active = false;
				gameLevel.paint(g);
				gameOverScreen.paint(g);
				break;

			case 9:
				worldSelect.paint(g);
				break;
			// These transitional states share one plain loading screen while the run loop does
			// their work.
			case 10:
			case 13:
			case 15:
			case 16:
			case 17:
			case 19:
				g.setColor(0x144458);
				g.fillRect(0, 0, GameConfig.screenWidth, GameConfig.screenHeight);
				g.setColor(0x8A6803);
				// The two lines sit twice the font height below the text's y, which is 80 percent
				// of the way down the screen. With height 320 and a 10-pixel font, the text is at
				// 256 and the lines at 276 and 273.
				g.drawLine(0, GameConfig.screenHeight - GameConfig.screenHeight * 20 / 100
						+ (font.getHeight() << 1), GameConfig.screenWidth, GameConfig.screenHeight
						- GameConfig.screenHeight * 20 / 100 + (font.getHeight() << 1));
				g.drawLine(0, (GameConfig.screenHeight - GameConfig.screenHeight * 20 / 100) - 3
						+ (font.getHeight() << 1), GameConfig.screenWidth, (GameConfig.screenHeight
						- GameConfig.screenHeight * 20 / 100) - 3 + (font.getHeight() << 1));
				font.drawString(g, "Loading....", 4, GameConfig.screenHeight - GameConfig.screenHeight * 20
						/ 100, 4);
				break;

			case 11:
				gameLevel.setPaused(true);
				gameLevel.active = false;
				gameLevel.paint(g);
				pauseOverlay.paint(g);
				break;

			// The logo is loaded lazily on first paint because setup has not run yet, then
			// centered on white. For example, a 100-pixel logo on a 240-wide screen starts at x =
			// 70. State 0 unloads it.
			case 12:
				try {
					if (GameConfig.logoImage.isUnloaded()) {
						GameConfig.logoImage.load();
					}
					g.setColor(0xffffff);
					g.fillRect(0, 0, getWidth(), getHeight());
					g.drawImage(GameConfig.logoImage.getImage(), (getWidth() - GameConfig.logoImage
							.getImage().getWidth()) >> 1,
							(getHeight() - GameConfig.logoImage.getImage().getHeight()) >> 1,
							0);
				} catch (Exception e) {
				}
				break;
			case 14:
				g.drawImage(GameConfig.menuBackground.getImage(), 0, 0,
						Graphics.TOP | Graphics.LEFT);
				helpMenu.paint(g);
				break;
			// Draws the background and then a mirrored copy starting at its right edge, giving a
			// strip twice its width.
			case 18:
				g.drawImage(GameConfig.gameBackground.getImage(), 0, 0,
						Graphics.TOP | Graphics.LEFT);
				g.drawRegion(GameConfig.gameBackground.getImage(), 0, 0,
						GameConfig.gameBackground.getImage().getWidth(),
						GameConfig.gameBackground.getImage().getHeight(), Sprite.TRANS_MIRROR,
						GameConfig.gameBackground.getImage().getWidth(), 0, Graphics.TOP
								| Graphics.LEFT);
				try {
					replayMenu.paint(g);
				} catch (Exception e) {
				} catch (Error e) {}
				break;
			case 22:
						facebookMenu.paint(g);
						break;
			}
		} catch (Exception e) {
		} catch (Error e1) {
		}
	}
	/**
	 * Drags go only to states 6, 14 and 22; all other states ignore them.
	 */
	protected final void pointerDragged(int x, int y) {
		switch(state) {
		case 6:
			backMenu.pointerDragged(x, y);
			break;
		case 14:
			helpMenu.pointerDragged(x, y);
			break;
		case 22:
		{
			facebookMenu.pointerDragged(x,y);
	      }
		}

	}
	public final HomeMenu getHomeMenu() {
		return homeMenu;
	}

	/**
	 * Takes effect on the next paint and on the run loop's next pass; screens use it to hand
	 * control on, for example to 13 to unload a level.
	 */
	public static void setState(int s) {
		state = s;
	}
	protected final void keyReleased(int keyCode) {
		
		switch (state) {
		
		case 22 :
			{
			getGameAction(keyCode);
			
		     }
			break;
		}
		
}
	
	/**
	 * Translates the key to a game action once, then forwards both the raw code and the action to
	 * the screen that owns the current state; states not listed ignore keys.
	 */
	protected final void keyPressed(int keyCode) {
		int action = getGameAction(keyCode);
		switch (state) {
		case 1:
			selectMenu.keyPressed(keyCode, action);
			break;
		case 2:
			gameLevel.keyPressed(keyCode, action);
			break;

		case 3:
			homeMenu.keyPressed(keyCode, action);
			break;
		case 4:
			gameOverScreen.keyPressed(keyCode, action);
			break;
		case 5:
			selectPanel.keyPressed(keyCode, action);
			break;
		case 6:
			backMenu.keyPressed(keyCode, action);
			break;

		case 7:
			homeMenu.keyPressed(keyCode, action);
			break;
		case 8:
			gameOverScreen.keyPressed(keyCode, action);
			break;

		case 9:
			worldSelect.keyPressed(keyCode, action);
			break;
		case 11:
			pauseOverlay.keyPressed(keyCode, action);
			break;
		case 14:
			helpMenu.keyPressed(keyCode, action);
			break;

		case 18:
			replayMenu.keyPressed(keyCode, action);
			break;
		// In state 22, select and back both bump and save likeCount, then build two display
		// objects from fresh config tables and call showAtEnd on each. Select also asks the
		// platform to open a page first, and a failed request is only printed. Any other key goes
		// to facebookMenu.
		case 22:
			{
		            if(KeyInput.isSelectKey(keyCode))
		            {
		       
			            likeCount= likeCount+1;
			            // Stored as decimal text, which matches how state 0 parses it back with
			            // Integer.parseInt.
			            KeyInput.saveRecord("liked",Integer.toString(likeCount).getBytes());	
			           
			            try {
							AcidMidlet.instance.platformRequest("http://m.facebook.com/examplestudio");
						} catch (ConnectionNotFoundException e) {
							e.printStackTrace();
						}  
			      
			            vservConfigHashTable = new Hashtable();

				        vservConfigHashTable.put("analyticsName", "DIAMOND_PICK");
					      vservConfigHashTable.put("propId", "YOUR_PROP_ID");
					      VservAgent vservManager = new VservAgent(AcidMidlet.instance, vservConfigHashTable);
					      vservManager.showAtEnd();
					      					      
					      vservConfigHashTable = new Hashtable();
		      	          vservConfigHashTable.put("appId_end", "YOUR_APP_ID" );
			              vservConfigHashTable.put("showAt", "both" );
			              vservConfigHashTable.put("cancelLabel", "Continue");
			              vservConfigHashTable.put("viewMandatory_end", "true" );
			              VSERV_BCI_CLASS_000 vservManager1 = new VSERV_BCI_CLASS_000(AcidMidlet.instance, vservConfigHashTable);
			              vservManager1.showAtEnd();
			          					       
		            }	
		            else if(KeyInput.isBackKey(keyCode))
		            {	     
		            	likeCount= likeCount+1;
				           
                        KeyInput.saveRecord("liked",Integer.toString(likeCount).getBytes());	
					    
					    vservConfigHashTable = new Hashtable();

				        vservConfigHashTable.put("analyticsName", "DIAMOND_PICK");
					      vservConfigHashTable.put("propId", "YOUR_PROP_ID");
					      VservAgent vservManager = new VservAgent(AcidMidlet.instance, vservConfigHashTable);
					      vservManager.showAtEnd();
					      					      
					      vservConfigHashTable = new Hashtable();
		      	          vservConfigHashTable.put("appId_end", "YOUR_APP_ID" );
			              vservConfigHashTable.put("showAt", "both" );
			              vservConfigHashTable.put("cancelLabel", "Continue");
			              vservConfigHashTable.put("viewMandatory_end", "true" );
			              VSERV_BCI_CLASS_000 vservManager1 = new VSERV_BCI_CLASS_000(AcidMidlet.instance, vservConfigHashTable);
			              vservManager1.showAtEnd();
		            }
		            else
		            {
		            	
				         facebookMenu.keyPressed(keyCode, action);
		            }
			}
			
			break;
		}
	}
	
	/**
	 * Calls the Canvas default first, then forwards the release only in state 22.
	 */
	protected final void pointerReleased(int x, int y) {
		super.pointerReleased(x, y);
		switch(state) {
		
		case 22:
		{
			facebookMenu.pointerReleased( x, y);
	      }
		}
	}
	/**
	 * Uses the same state-to-screen routing as keyPressed, for taps.
	 */
	protected final void pointerPressed(int x, int y) {
		switch (state) {
		case 1:
			selectMenu.pointerPressed(x, y);
			break;
		case 2:
			gameLevel.pointerPressed(x, y);
			break;
		case 3:
			homeMenu.pointerPressed(x, y);
			break;
		case 4:
			gameOverScreen.pointerPressed(x, y);
			break;
		case 5:
			selectPanel.pointerPressed(x, y);
			break;
		case 6:
			backMenu.pointerPressed(x, y);
			break;
		case 7:
			homeMenu.pointerPressed(x, y);
			break;
		case 8:
			gameOverScreen.pointerPressed(x, y);
			break;
		case 9:
			worldSelect.pointerPressed(x, y);
			break;
		case 11:
			pauseOverlay.pointerPressed(x, y);
			break;
		case 14:
			helpMenu.pointerPressed(x, y);
			break;
		case 18:
			replayMenu.pointerPressed(x, y);
			break;
		case 22:
		{
			facebookMenu.pointerPressed(x,y);
	      }
			break;
		}
	}
	// Maps the direction from (x, y) to (x1, y1) onto one of 16 sectors,
	// using the slope as a fixed-point value (1 << 14 == 1.0).
	public static int getAngleSector(int x, int y, int x1, int y1) {
		int ang;
		// A vertical direction (equal x) skips the division and uses 32768, a slope of 2.0, which
		// lands in band 4. Otherwise theta is the absolute dy over the absolute dx scaled by 1 <<
		// 14, so the bands split at slopes 0.25, 0.75, 1.25 and 1.75.
		int theta = (x - x1) == 0 ? 32768
				: ((Math.abs(y - y1) << 14) / Math.abs(x - x1));
		int currentQuad = getQuadrant(x, y, x1, y1);
		int thetaAccToQuad;
		if (theta >= 0 && theta <= 4096) {
			thetaAccToQuad = 0;
		} else if (theta >= 4096 && theta <= 12288) {
			thetaAccToQuad = 1;
		} else if (theta > 12288 && theta <= 20480) {
			thetaAccToQuad = 2;
		} else if (theta >= 20480 && theta <= 28672) {
			thetaAccToQuad = 3;
		} else {
			thetaAccToQuad = 4;
		}
		// Each quadrant spans four sectors, and odd quadrants reverse the band so sectors keep
		// rising as the direction turns from +x toward +y, which is downward on the canvas.
		// Example: from (0,0) to (10,10) the slope is 16384, giving band 2, quadrant 0 and sector
		// 2; to (-10,10) it is quadrant 1 and band 4 - 2 = 2, giving sector 6.
		ang = 4 * currentQuad;
		if (currentQuad % 2 != 0) {
			thetaAccToQuad = 4 - thetaAccToQuad;
		}
		ang = ang + thetaAccToQuad;
		// Only quadrant 3 with band 4 reaches 16, which wraps to 0.
		if (ang > 15) {
			ang = ang % 16;
		}
		return ang;
	}

	/**
	 * Returns the quadrant of (x, y) relative to the origin (oX, oY). The tests run in order 0 to
	 * 3, so a point on an axis takes the first matching quadrant, and a point equal to the origin
	 * gives 0.
	 */
	private static int getQuadrant(int oX, int oY, int x, int y) {

		int quadrant = 0;
		if (x >= oX && y >= oY) {
			quadrant = 0;
		} else if (x <= oX && y >= oY) {
			quadrant = 1;
		} else if (x <= oX && y <= oY) {
			quadrant = 2;
		} else if (x >= oX && y <= oY) {
			quadrant = 3;
		} else {
			throw new RuntimeException(
					"Wrong Quadrant.......check getQuadrant method");
		}
		return quadrant;
	}

	/**
	 * Never returns. Each pass requests a repaint, runs the current state's work and swallows any
	 * exception or error so the loop survives. It then spins with yield until frameDelay
	 * milliseconds have passed since that work ended.
	 */
	public final void run() {
		while (true) {
			try {
				repaint();
				switch (state) {
				// One-time setup: fixes the screen size, builds the fonts, loads shared images,
				// creates every screen object, restores saved progress and lays out the menu. An
				// exception anywhere here leaves state at 0, so the next pass runs setup again.
				case 0:
					GameConfig.screenWidth = getWidth();
					GameConfig.screenHeight = getHeight();
					GameConfig.init();
					font = new BitmapFont(
							ResourceUtil
									.loadResource("/font.GT"),
							"ABCDEFGHIJKLMNOPQRSTUVWXYZabcdefghijklmnopqrstuvwxyz0123456789!@#$%^&*()_+:-/?,.~<>",
							true);
					digitFont = new BitmapFont(ResourceUtil.loadResource("/no_font.GT"),
							"0123456789", true);

					GameConfig.loadingFrame6.load();
					GameConfig.loadingFrame1.load();
					GameConfig.loadingFrame5.load();
					GameConfig.loadingFrame4.load();
					GameConfig.loadingFrame7.load();
					GameConfig.loadingFrame2.load();
					GameConfig.loadingFrame8.load();
					GameConfig.loadingFrame3.load();
					GameConfig.dialogImage.load();
					GameConfig.buttonImage.load();
					GameConfig.starImage.load();
					GameConfig.emptyStarImage.load();
					GameConfig.arrowImage.load();
					selectMenu = new SelectMenu(font, "", "Select");
					selectPanel = new ChallengeGrid(font,0,"Back", "Select");
					backMenu = new BackMenu(font, "", " back");
					helpMenu = new HelpMenu(font, "", " back");
					gameOverScreen = new GameOverScreen(font, "home", "retry");
					assets.load();
					gameLevel = new GameLevel(font);
					pauseOverlay = new OptionsMenu(font, GameConfig.pauseMenuItems);
					homeMenu = new HomeMenu(font, "Home", "replay");
					worldSelect = new LevelSelect(font);
					replayMenu = new ReplayMenu(font, "replay", " back");
					GameConfig.logoImage.unload();
					loadingBar = new LoadingAnimation(GameConfig.loadingFrame1.getImage(),
							GameConfig.loadingFrame2.getImage(), GameConfig.loadingFrame3.getImage(),
							GameConfig.loadingFrame4.getImage(), GameConfig.loadingFrame5.getImage(),
							GameConfig.loadingFrame6.getImage(), GameConfig.loadingFrame7.getImage(),
							GameConfig.loadingFrame8.getImage(), 0x5E4640);
					// Unlock progress is kept as decimal text under these record names; a missing
					// record leaves the GameConfig values in place.
					byte tempData[] = KeyInput
							.loadRecord("chalddfg");
					byte tempData1[] = KeyInput
							.loadRecord("gallhfsdf");
					if (tempData != null) { // Load only if record is already
											// stored
						GameConfig.unlockedChallenge = Integer.parseInt(new String(tempData));
					}
					if (tempData1 != null) {
						GameConfig.unlockedWorlds = Integer.parseInt(new String(tempData1));
					}
					tempData = KeyInput.loadRecord("liked");
					
					if(tempData != null){
						likeCount  = Integer.parseInt(new String(tempData));
					}

					tempData = KeyInput
							.loadRecord("starsdfsh");
					if (tempData != null) {
						starScores = (int[][]) ObjectSerializer
								.read(new ByteArrayInputStream(tempData), null);
					}
					layoutScreen();
					// Keeps setup's plain background on screen one second longer before switching
					// to menu state 1.
					Thread.sleep(1000);
					state = 1;
					break;
				// Menu states handle sound on every pass: while not paused they call play and
				// load, and otherwise they stop all sound, so a hidden app stays silent.
				case 1:
				case 5:
				case 6:
				case 9:
				case 14:
					if (!paused) {
						SoundManager.getInstance().play(0);
						SoundManager.getInstance().load(4, true);

					} else {
						SoundManager.getInstance().stopAll();
					}
					break;
				// The game-over states reset the level on every pass while the overlay is shown.
				case 4:
				case 8:
					gameLevel.reset();
					break;
				// Swaps the menu images for the game images, starts the level and reloads the game
				// sounds, then enters play state 2.
				case 10:
					GameConfig.levelButtonImage.unload();
					GameConfig.menuTitleImage.unload();
					GameConfig.menuArrowImage.unload();
					for (int i = 0; i < GameConfig.menuItemImages.length; i++) {
						GameConfig.menuItemImages[i].unload();
					}
					GameConfig.menuIconImage.unload();
					GameConfig.gameBackground.load();
					GameConfig.gameForeground.load();
					gameLevel.start();
					SoundManager.getInstance().stopAll();
					SoundManager.getInstance().load(2, true);
					SoundManager.getInstance().load(3, true);
					SoundManager.getInstance().load(1, true);
					SoundManager.getInstance().load(2, true);
					SoundManager.getInstance().load(5, true);
					state = 2;
					break;
				// While the level is frozen under the home menu, each of its items is still
				// updated on every pass.
				case 3:
				case 7:
					for (int i = 0; i < gameLevel.items.size(); i++) {
						ItemAnimation item = (ItemAnimation) gameLevel.items
								.elementAt(i);
						item.update(2);
					}
					break;

				// Busy-waits with yield for three seconds, reattaches CanvasUtil and loads the
				// menu background that state 0's paint draws.
				case 12:
					long startLogo = System.currentTimeMillis();
					while (System.currentTimeMillis() < startLogo + 3000) {
						Thread.yield();
					}
					CanvasUtil.reset();
					CanvasUtil.attach(this);
					GameConfig.menuBackground.load();
					state = 0;
					break;
				// Passes straight to play; paint shows the loading screen for as long as state is
				// 17.
				case 17:
					state = 2;
					break;
				// Errors while preparing the replay are swallowed, and state 18 is entered anyway.
				case 19:
					try {
						GameConfig.gameBackground.load();
						assets.prepareReplay();

					} catch (Exception e) {
					} catch (Error e) {
					}
					state = 18;
					break;
				// States 13, 15 and 16 each unload the level and its images and rebuild the menu
				// layout, then go to the menu at 1, the world select at 9 or the grid at 5. Only
				// 13 also stops the sound.
				case 13:
					GameConfig.gameBackground.unload();
					GameConfig.gameForeground.unload();
					gameLevel.unload();
					layoutScreen();
					SoundManager.getInstance().stopAll();
					state = 1;
					break;
				case 15 :
					GameConfig.gameBackground.unload();
					GameConfig.gameForeground.unload();
					gameLevel.unload();
					layoutScreen();
					state = 9;
					break;
				case 16:
					GameConfig.gameBackground.unload();
					GameConfig.gameForeground.unload();
					gameLevel.unload();
					layoutScreen();
					state = 5;
					break;
				// Loads four images and registers them under ids 0 to 3, then builds facebookMenu
				// from its resource, passing a 240 by 320 size along with the canvas size.
				case 21 :
				{
					GameConfig.facebookImage0.load();
					GameConfig.facebookImage1.load();
					GameConfig.facebookImage2.load();
					GameConfig.facebookImage3.load();
					ImageRegistry.getInstance().register(0, GameConfig.facebookImage0.getImage());
					ImageRegistry.getInstance().register(1, GameConfig.facebookImage1.getImage());
					ImageRegistry.getInstance().register(2, GameConfig.facebookImage2.getImage());
					ImageRegistry.getInstance().register(3, GameConfig.facebookImage3.getImage());
					try{
						facebookMenu = MenuFactory.create(ResourceUtil.loadResource("/facebook.menuex"),240,320,getWidth(),getHeight(), false);
					}catch (Exception e){
						e.printStackTrace();
					}
					facebookMenu.setListener(new FacebookListener(this));
					state = 22;
					break;
				}
				}
			} catch (Exception e) {
			} catch (Error e) {
			}
			long lastTime = System.currentTimeMillis();
			while (System.currentTimeMillis() - lastTime < GameConfig.frameDelay) {
				Thread.yield();
			}
		}
	}

	/**
	 * Called when the canvas is hidden. Outside the logo and setup states it stops sound and sets
	 * paused, and a level still in play moves to pause state 11, provided pauseOverlay exists.
	 */
	protected final void hideNotify() {
		if (state != 12
				&& state != 0) {
			if (!gameLevel.isGameOver() && state == 2
					&& !gameLevel.isLevelComplete()
					&& pauseOverlay != null) {
				state = 11;
			}
			if (!SoundManager.getInstance().isStopped()) {
				SoundManager.getInstance().stopAll();
			}
			paused = true;
		}
	}

	/**
	 * On return to the main menu a new SelectMenu replaces the old one. Paused is cleared in every
	 * state, so menu sound resumes on the next pass.
	 */
	protected final void showNotify() {
		if (state == 1) {
			selectMenu = new SelectMenu(font, "", "Select");
		}
		paused = false;
	}
}
