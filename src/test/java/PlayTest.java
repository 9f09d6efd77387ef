/*
 * Plays the game through its levels in one run. The tests run in name order because each starts
 * where the previous one ended: level select, clearing level 2 and its boss, the shield and orb on
 * level 3, pausing and the in-game menu, replaying level 1, losing every life, and the collision
 * check. rideTo and play steer the player. On each frame they clear enemy missiles, ride under a
 * Target's x and fire when able, until the Target is done or 3000 frames pass.
 */
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.BeforeClass;
import org.junit.FixMethodOrder;
import org.junit.Test;
import org.junit.runners.MethodSorters;

/**
 * Name order runs a, b, c, d, dd, e, f. Because dd sorts after d, it replays the level 1 that d's
 * new game left.
 */
@FixMethodOrder(MethodSorters.NAME_ASCENDING)
public class PlayTest
{
    static GameScreen game;

    @BeforeClass
    public static void start() throws Exception
    {
        Phone.toMainMenu();
        game = Phone.canvas.gameScreen;
    }

    static void rideIn() throws InterruptedException
    {
        // There is no time limit: a ride-in that never ends hangs the test.
        while (game.bUserEntry)
        {
            Phone.paint(1);
        }
    }

    /** Rides toward x (4/6 held while painting), true when there. */
    static boolean rideTo(int x) throws InterruptedException
    {
        // 54 steers right and 52 steers left until the player is within 3 pixels. With the player
        // at 100 and x at 110, 100 < 107 gives 54.
        int key = game.intUserX < x - 3 ? 54 : game.intUserX > x + 3 ? 52 : 0;
        if (key != 0)
        {
            // The key is held for exactly one painted frame.
            Phone.canvas.keyPressed(key);
            Phone.paint(1);
            Phone.canvas.keyReleased(key);
        }
        return key == 0;
    }

    /** Plays as a player whom the shurikens miss, who rides under the target and shoots. */
    static void shoot(Target target) throws InterruptedException
    {
        play(target, true);
    }

    static void play(Target target, boolean fire) throws InterruptedException
    {
        int frame;
        for (frame = 0; frame < 3000 && !target.done(); frame++)
        {
            // With every missile cleared each frame, the player is never hit.
            game.vecEnemyMissiles.removeAllElements();
            game.vecBossMissiles.removeAllElements();
            // The player is steered 40 pixels left of the target's x, matching the fallback in
            // Rider.x. It fires only once it has arrived and the shot counter is back to 0.
            if (rideTo(target.x() - 40) && fire && game.intUserCanShoot == 0)
            {
                Phone.key(53);
            }
            Phone.paint(1);
        }
        assertTrue("shot down", target.done());
    }

    interface Target
    {
        int x();

        boolean done();
    }

    /** The first rider on screen, aimed at where it is when the arrow reaches it. */
    static class Rider implements Target
    {
        int kills;

        Rider(int kills)
        {
            this.kills = kills;
        }

        public int x()
        {
            for (int i = 0; i < game.ghostEnemy.length; i++)
            {
                GameScreen.GhostEnemy rider = game.ghostEnemy[i];
                if (rider.health > 0 && rider.x > -20 && rider.x < 200)
                {
                    // Leads the rider by its distance from y 240. At x 100, y 140, direction 0,
                    // this gives 100 + 31 + 2 * 100 / 5 = 171; the other direction gives 91.
                    return rider.x + 31 + (rider.direct == 0 ? 2 : -2) * (240 - rider.y) / 5;
                }
            }
            // With no rider in range, rideTo reports arrival at once, so the player fires where it
            // stands.
            return game.intUserX + 40;
        }

        public boolean done()
        {
            return game.intEnemyKillsCnt >= kills;
        }
    }

    /** The boss, aimed at his chariot's rider. */
    abstract static class Boss implements Target
    {
        public int x()
        {
            return game.intBossX + 34;
        }
    }

    @Test
    public void a_levelSelectLocksLevelsPastTheSavedLevel() throws Exception
    {
        // Pretends level 3 was saved, so levels 1 to 3 are open in the select list.
        MainCanvas.currlevel = 3;
        Phone.key(-5);
        assertEquals(1, MainCanvas.level);
        // Rows are 25 pixels apart from y 81, with labels centred on x 100.
        int lockX = 100 - FontPool.getLength("LEVEL 4") / 2 + 2;
        assertEquals("level 4 locked", 0x808080, Phone.pixel(lockX, 81 + 3 * 25 + 2));
        assertEquals("level 3 open", 0x1e1e3c, Phone.pixel(lockX, 81 + 2 * 25 + 2));
        Phone.key(-2);
        Phone.key(56);
        assertEquals(3, MainCanvas.level);
        // Down from 3 skips the locked level 4 and wraps to 1; up from 1 wraps back to 3.
        Phone.key(-2);
        assertEquals(1, MainCanvas.level);
        Phone.key(-1);
        assertEquals(3, MainCanvas.level);
        Phone.key(50);
        Phone.key(53);
        assertEquals(1, GameScreen.screenNo);
        Phone.key(53);
        // The second 53 and 21 frames reach play, screen 3, on level 2, which was chosen with 50
        // above.
        Phone.paint(21);
        assertEquals(3, GameScreen.screenNo);
        assertEquals(2, MainCanvas.level);
    }

    @Test
    public void b_ridingAndShootingRidersClearsTheLevel() throws Exception
    {
        rideIn();
        int x = game.intUserX;
        Phone.canvas.keyPressed(54);
        Phone.paint(5);
        Phone.canvas.keyReleased(54);
        Phone.paint(1);
        // Holding 6 for 5 frames moves 30 pixels, 6 a frame. Two frames of -3 then move back 12.
        assertEquals(x + 30, game.intUserX);
        Phone.canvas.keyPressed(-3);
        Phone.paint(2);
        Phone.canvas.keyReleased(-3);
        assertEquals(x + 18, game.intUserX);

        int points = MainCanvas.gamePoints;
        shoot(new Rider(1));
        // A kill is worth at least 20 points.
        assertTrue(MainCanvas.gamePoints >= points + 20);
        // Starting one kill short, the next kill reaches MaxEnemyKills and brings the boss instead
        // of the next level.
        game.intEnemyKillsCnt = game.MaxEnemyKills - 1;
        shoot(new Rider(game.MaxEnemyKills));
        Phone.paint(1);
        assertEquals("the boss, not the next level", 2, MainCanvas.level);
        assertEquals(3, GameScreen.screenNo);

        shoot(new Boss()
        {
            public boolean done()
            {
                return game.intBossHealth < game.MAX_BOSS_HEALTH;
            }
        });
        assertEquals(2, MainCanvas.level);
        // With boss health at 1 and a count of 2, shooting goes on until the level-end screen 1
        // appears.
        game.intBossHealth = 1;
        game.intBossHealthCnt = 2;
        shoot(new Boss()
        {
            public boolean done()
            {
                return GameScreen.screenNo == 1;
            }
        });
        assertEquals(3, MainCanvas.level);
        // Clearing level 2 raises the saved level to 3.
        assertEquals(3, MainCanvas.currlevel);
    }

    @Test
    public void c_fromLevelThreeTheShieldAndTheOrbFallAndTheOrbClearsTheRiders() throws Exception
    {
        assertEquals(1, GameScreen.screenNo);
        Phone.key(-5);
        Phone.paint(21);
        rideIn();
        // Half the kill quota makes the shield show.
        game.intEnemyKillsCnt = game.MaxEnemyKills / 2;
        Phone.paint(1);
        assertEquals(1, game.intShowShield);
        // Without firing, play just rides under the falling item until it is picked up.
        play(new Target()
        {
            public int x()
            {
                return game.intShieldX + 15;
            }

            public boolean done()
            {
                return game.userIsShielded;
            }
        }, false);
        // Ten kills short of the quota makes the orb show.
        game.intEnemyKillsCnt = game.MaxEnemyKills - 10;
        Phone.paint(1);
        assertEquals(1, game.intShowOrb);
        play(new Target()
        {
            public int x()
            {
                return game.intOrbX + 15;
            }

            public boolean done()
            {
                return GameScreen.intNoOfOrbs == 1;
            }
        }, false);
        // 48 spends the orb; 25 frames later every rider's health is 0.
        Phone.key(48);
        assertEquals(0, GameScreen.intNoOfOrbs);
        Phone.paint(25);
        for (int i = 0; i < game.ghostEnemy.length; i++)
        {
            assertEquals(0, game.ghostEnemy[i].health);
        }
        Phone.key(48);
        assertEquals("no orb left to spend", 2, game.intShowOrb);
    }

    @Test
    public void d_poundPausesAndStarOpensTheInGameMenu() throws Exception
    {
        Phone.key(35);
        assertTrue(MainCanvas.gamePaused);
        // Neither the frame counter nor a rider moves during the paused frames.
        int frame = game.intGC;
        int x = game.ghostEnemy[0].x;
        Phone.paint(3);
        assertEquals(frame, game.intGC);
        assertEquals(x, game.ghostEnemy[0].x);
        assertEquals("Paused", 0xffffff, Phone.pixel(5, 160));
        Phone.key(-7);
        assertFalse(MainCanvas.gamePaused);

        // 42 opens the in-game menu as menu scene 3, and fire there continues the same level.
        Phone.key(42);
        assertEquals(0, MainCanvas.SCREEN);
        assertEquals(3, MenuScreen.scene);
        Phone.key(-5);
        assertEquals("CONTINUE", 1, MainCanvas.SCREEN);
        assertFalse(MainCanvas.gamePaused);
        assertEquals(3, MainCanvas.level);

        // One step down and 53 pick NEW GAME, which resets the level, the points and the screen.
        Phone.key(42);
        Phone.key(56);
        Phone.key(53);
        assertEquals("NEW GAME", 1, MainCanvas.SCREEN);
        assertEquals(0, GameScreen.screenNo);
        assertEquals(1, MainCanvas.level);
        assertEquals(0, MainCanvas.gamePoints);
        Phone.key(-5);
        Phone.key(-5);
        Phone.paint(21);

        // -6, down twice and fire choose MAIN MENU. Fire on its first item then continues the game
        // at screen 3.
        Phone.key(-6);
        Phone.key(-2);
        Phone.key(-2);
        Phone.key(-5);
        assertEquals("MAIN MENU", 0, MainCanvas.SCREEN);
        assertEquals(2, MenuScreen.scene);
        assertEquals(0, MenuScreen.menuSelect);
        Phone.key(-5);
        assertEquals("CONTINUE from the main menu", 1, MainCanvas.SCREEN);
        assertEquals(3, GameScreen.screenNo);
    }

    @Test
    public void dd_clearingAnEarlierLevelAgainKeepsTheLaterLevelsOpen() throws Exception
    {
        assertEquals(1, MainCanvas.level);
        assertEquals(3, MainCanvas.currlevel);
        rideIn();
        // Clearing level 1 again moves on to level 2 but leaves the saved level at 3.
        game.intEnemyKillsCnt = game.MaxEnemyKills - 1;
        shoot(new Rider(game.MaxEnemyKills));
        assertEquals(2, MainCanvas.level);
        assertEquals(3, MainCanvas.currlevel);
        Phone.key(-5);
        Phone.paint(21);
    }

    @Test
    public void e_shurikensCostHealthAndLivesUntilTheGameIsOver() throws Exception
    {
        // Gives the local score table six known entries before this game ends.
        RMS.savescore(new String[] {"A", "B", "C", "D", "E", "F"}, new int[] {900, 800, 700, 600, 500, 0});
        for (int lives = 3; lives > 0; lives--)
        {
            rideIn();
            assertEquals(lives, GameScreen.intUserLives);
            for (int health = 3; health > 0; health--)
            {
                assertEquals(health, GameScreen.intUserHealth);
                game.vecEnemyMissiles.removeAllElements();
                // An arrow placed on the player costs one health each frame, so three frames cost
                // a life.
                game.vecEnemyMissiles.addElement(game.new Arrow(game.intUserX + 25, game.intUserY));
                Phone.paint(1);
            }
            assertEquals(0, GameScreen.intUserHealth);
            // Paints until a new life rides in or the screen changes.
            while (GameScreen.intUserHealth == 0 && GameScreen.screenNo == 3)
            {
                Phone.paint(1);
            }
        }
        assertEquals(5, GameScreen.screenNo);
        assertTrue(GameScreen.gameover && !GameScreen.gamecomplete);
        // The game-over screen holds level text 8, wrapped at width 140.
        assertEquals(GameScreen.vecText, MenuScreen.readIntoBufferMyFont(GameScreen.strLevel[8], 140));
        Phone.key(-5);
        assertEquals("game-over picture", 0x141414, Phone.pixel(120, 100));
        Phone.key(-5);
        assertEquals(0, MainCanvas.SCREEN);
        assertEquals(2, MenuScreen.scene);
        assertEquals(0, MenuScreen.menuNo);
        // Afterwards the display shows the canvas, not a score form.
        assertTrue(LegendOfTheRedSamurai_S_240_320.display.getCurrent() == Phone.canvas);
    }

    @Test
    public void f_collidedCountsTouchingEdges()
    {
        // Edges are inclusive: boxes spanning 0 to 10 and 10 to 15 touch at 10 and collide. A gap
        // of 1, starting at 11, gives no collision.
        assertTrue(game.collided(0, 0, 10, 10, 10, 10, 5, 5));
        assertTrue(game.collided(10, 10, 5, 5, 0, 0, 10, 10));
        assertFalse(game.collided(0, 0, 10, 10, 11, 0, 5, 5));
        assertFalse(game.collided(0, 0, 10, 10, 0, 11, 5, 5));
        // A box starting at 16 misses one spanning 0 to 15.
        assertFalse(game.collided(16, 0, 5, 5, 0, 0, 15, 15));
    }
}
