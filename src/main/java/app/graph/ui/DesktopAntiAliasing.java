/*
 * Turns on shape antialiasing, then adds the toolkit's desktop font hints, preferring the property
 * for the drawing device and falling back to the general property.
 */
package app.graph.ui;

import java.awt.Graphics2D;
import java.awt.GraphicsConfiguration;
import java.awt.GraphicsDevice;
import java.awt.RenderingHints;
import java.awt.Toolkit;
import java.util.Map;

class DesktopAntiAliasing implements HintHandler
{
    /**
     * The key for the toolkit desktop properties hints.
     */
    private static final String DESKTOP_HINTS_PROPERTY = "awt.font.desktophints";

    /**
     * Restricts instantiation.
     */
    private DesktopAntiAliasing()
    {
    }

    public String toString()
    {
        return "anti-aliasing handler desktop";
    }

    public void apply(GraphComponent component, Graphics2D graphics)
    {
        graphics.setRenderingHint(RenderingHints.KEY_ANTIALIASING, RenderingHints.VALUE_ANTIALIAS_ON);
        Map map = getDesktopHintsFor(getGraphicsDevice(graphics));
        if (map != null)
        {
            // Keys present in the desktop map replace values already set on the graphics,
            // including the antialiasing hint set above.
            graphics.addRenderingHints(map);
        }
    }

    /**
     * Returns the desktop hints for the given graphics device.
     */
    private static Map getDesktopHintsFor(GraphicsDevice graphicsDevice)
    {
        Toolkit toolkit = Toolkit.getDefaultToolkit();
        if (graphicsDevice != null)
        {
            // The device-specific name is the base property, a dot and the device ID string.
            Map map = getDesktopProperty(toolkit,
                    DESKTOP_HINTS_PROPERTY + '.' + graphicsDevice.getIDstring());
            if (map != null)
            {
                return map;
            }
        }
        return getDesktopProperty(toolkit, DESKTOP_HINTS_PROPERTY);
    }

    private static Map getDesktopProperty(Toolkit toolkit, String name)
    {
        return (Map) toolkit.getDesktopProperty(name);
    }

    private static GraphicsDevice getGraphicsDevice(Graphics2D g)
    {
        GraphicsConfiguration c = g.getDeviceConfiguration();
        // With no device configuration, the device is null and only the general desktop hints are
        // looked up.
        return c == null ? null : c.getDevice();
    }

    DesktopAntiAliasing(AntiAliasingHandlers handlers)
    {
        this();
    }

}
