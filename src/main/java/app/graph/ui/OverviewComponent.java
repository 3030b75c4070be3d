package app.graph.ui;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.geom.Rectangle2D;

import javax.swing.JComponent;
import javax.swing.JTextArea;

/**
 * The canvas of a GraphComponent: it paints the view's graph and receives the mouse.
 */
public class OverviewComponent extends JComponent {
    private final GraphComponent view;
    private JTextArea editor;
    private GraphLabel editedLabel;

    OverviewComponent(GraphComponent view) {
        this.view = view;
        setOpaque(true);
    }

    public double toWorldX(int x) {
        return view.toWorldX(x);
    }

    public double toWorldY(int y) {
        return view.toWorldY(y);
    }

    /** Opens a text editor over the label; keys end it as EditorKeyAdapter says. */
    public void editLabel(GraphLabel label, boolean singleLine) {
        stopEditing(false);
        editor = new JTextArea(label.getText());
        editedLabel = label;
        Rectangle2D box = label.getOrientedBox().getBoundingBox();
        Dimension size = editor.getPreferredSize();
        editor.setBounds(view.toViewX(box.getX()), view.toViewY(box.getY()), Math.max(60, size.width), size.height);
        editor.addKeyListener(new EditorKeyAdapter(this, singleLine, editor));
        add(editor);
        editor.requestFocusInWindow();
    }

    /** Ends editing; with commit the label takes the edited text. */
    public void stopEditing(boolean commit) {
        if (editor == null) {
            return;
        }
        if (commit) {
            view.commitLabel(editedLabel, editor.getText());
        }
        remove(editor);
        editor = null;
        editedLabel = null;
        view.updateView();
    }

    protected void paintComponent(Graphics g) {
        g.setColor(Color.WHITE);
        g.fillRect(0, 0, getWidth(), getHeight());
        Graphics2D g2 = (Graphics2D) g.create();
        view.paintGraph(g2);
        g2.dispose();
    }
}
