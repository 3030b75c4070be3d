package app.graph.ui;

import java.awt.Graphics2D;
import java.awt.RenderingHints;
import java.awt.geom.AffineTransform;
import java.awt.geom.Point2D;

/**
 * utility class.
 */
public final class AntialiasLevel
{
    // Scratch variables

    public static float[] tmpFloats = new float[2];
    public static float[] tmpMatrix = new float[6];
    public static double[] tmpCoords = new double[2];
    public static Point2D scratchPoint = new Point2D.Double();
    public static AffineTransform scratchTransform = new AffineTransform();
    public static final double EPSILON = 1e-6;

    private static final RenderingHints.Key
            ANTIALIAS_KEY = new AntialiasLevelKey();

    /**
     * Shift between a level and its index in the cached hint table.
     */
    private static final int LEVEL_OFFSET = 8;
    /**
     * Cached hints for levels -8 to 7; a level's index is the level plus LEVEL_OFFSET, so level 0
     * sits at index 8.
     */
    private static final AntialiasHint[]
        LEVELS = new AntialiasHint[2 * LEVEL_OFFSET];

    static
    {
        for (int i = 0; i < LEVELS.length; i++) {
            LEVELS[i] = new AntialiasHint(i - LEVEL_OFFSET);
        }
    }

    private AntialiasLevel()
    {
    }

    /**
     * Raises the antialias level by one and enables antialiasing once it is positive.
     *
     * @param graphics the Graphics2D context to perform the task on.
     */
    public static void increaseLevel(final Graphics2D graphics)
    {
        AntialiasHint level
                = (AntialiasHint) graphics.getRenderingHint(ANTIALIAS_KEY);

        if (level == null)
        {
            // No hint yet counts as level 0, so the first call stores level 1 from index 9 and
            // turns antialiasing on.
            level = LEVELS[9];
            graphics.setRenderingHint(ANTIALIAS_KEY, level);
        }
        else
        {
            // Levels outside the cached table get a new hint.
            int index = (level.level + LEVEL_OFFSET) + 1;

            // Outside the table a fresh hint is made; e.g. level 7 gives index 16 and a new level
            // 8 hint.
            if (0 <= index && index < LEVELS.length)
            {
                level = LEVELS[index];
            }
            else
            {
                level = new AntialiasHint(level.level + 1);
            }
            graphics.setRenderingHint(ANTIALIAS_KEY, level);
        }
        // This method only switches antialiasing on; decreaseLevel switches it off once the level
        // drops to 0 or below.
        if (level.level > 0)
        {
            graphics.setRenderingHint(RenderingHints.KEY_ANTIALIASING,
                    RenderingHints.VALUE_ANTIALIAS_ON);
            graphics.setRenderingHint(RenderingHints.KEY_TEXT_ANTIALIASING,
                    RenderingHints.VALUE_TEXT_ANTIALIAS_ON);
        }
    }

    /**
     * Lowers the antialias level by one and disables antialiasing once it is not positive.
     *
     * @param graphics the Graphics2D context to perform the task upon.
     */
    public static void decreaseLevel(final Graphics2D graphics)
    {
        AntialiasHint level
                = (AntialiasHint) graphics.getRenderingHint(ANTIALIAS_KEY);

        if (level == null)
        {
            // No hint yet counts as level 0, so the first call stores level -1 from index 7 and
            // turns antialiasing off.
            level = LEVELS[7];
            graphics.setRenderingHint(ANTIALIAS_KEY, level);
        }
        else
        {
            // Levels outside the cached table get a new hint.
            int index = (level.level + LEVEL_OFFSET) - 1;

            if (0 <= index && index < LEVELS.length)
            {
                level = LEVELS[index];
            }
            else
            {
                level = new AntialiasHint(level.level - 1);
            }
            graphics.setRenderingHint(ANTIALIAS_KEY, level);
        }
        if (level.level <= 0)
        {
            graphics.setRenderingHint(RenderingHints.KEY_ANTIALIASING,
                    RenderingHints.VALUE_ANTIALIAS_OFF);
            graphics.setRenderingHint(RenderingHints.KEY_TEXT_ANTIALIASING,
                    RenderingHints.VALUE_TEXT_ANTIALIAS_OFF);
        }
    }

    public static ThreadLocal getThreadLocal()
    {
        return RenderContext.CURRENT;
    }

}
