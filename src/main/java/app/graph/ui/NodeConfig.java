package app.graph.ui;

import app.graph.geom.Outline;

import java.awt.Graphics2D;

/**
 * The painter part of a node configuration: the outlines of a holder and its painting, normal and
 * hovered.
 */
public interface NodeConfig {
    Outline hoverOutline(ConfigurableHolder holder);

    Outline outline(ConfigurableHolder holder);

    void paintLayer(ConfigurableHolder holder, Graphics2D g, double x, double y, double symbolDX, double symbolDY);

    void paintHover(ConfigurableHolder holder, Graphics2D g, double x, double y, double symbolDX, double symbolDY);
}
