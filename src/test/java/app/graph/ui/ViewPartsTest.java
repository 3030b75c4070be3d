/*
 * Exercises the graph view's Swing parts: node and label editors opened by clicks, actions and
 * keys, undo, and small helpers such as icons, labels, clamping and value adapters, plus dragging
 * a point along an edge path. Each test builds on the shared graph model and the view over it.
 * Listeners and overridden methods record their side effects in calls, and the test then compares
 * that list. Window tests need a display and are skipped when headless; they drive real key
 * presses through a Robot and wait for the event queue before each assertion.
 */
package app.graph.ui;

import static org.junit.Assert.*;

import app.graph.PointCursor;
import app.graph.geom.PathPosition;
import app.graph.geom.PointDouble;
import app.graph.layout.EdgeLayout;
import app.graph.layout.LayoutContext;
import app.graph.layout.NodeLayout;
import java.awt.Graphics;
import java.awt.event.ActionEvent;
import java.awt.event.InputEvent;
import java.awt.event.KeyEvent;
import javax.swing.JTextArea;
import P.reflect.Node2;
import java.awt.BorderLayout;
import java.awt.Frame;
import java.awt.GraphicsEnvironment;
import java.awt.Robot;
import javax.swing.Action;
import javax.swing.JFrame;
import javax.swing.SwingUtilities;
import org.junit.Assume;
import java.awt.event.MouseEvent;
import java.awt.geom.Point2D;
import java.awt.image.BufferedImage;
import java.util.ArrayList;
import java.util.List;
import javax.swing.DefaultCellEditor;
import javax.swing.JComponent;
import javax.swing.JTextField;
import javax.swing.plaf.basic.BasicLabelUI;
import org.junit.Test;

public class ViewPartsTest {
    /**
     * Model holding the nodes, with the view below rendering it; JUnit creates a new test instance
     * per method, so each test starts with an empty graph.
     */
    final GraphView graph = new GraphView();
    final GraphComponent view = new GraphComponent(graph);
    /**
     * Filled by listeners and overridden methods so a test can check what was called, with which
     * values and in which order.
     */
    final List<Object> calls = new ArrayList<>();

    /** A text field editor for nodes, as a caller of the library would hand one in. */
    static class TextNodeEditor extends DefaultCellEditor implements TreeNodeEditor {
        TextNodeEditor() {
            super(new JTextField());
        }

        /**
         * Puts the node's value into the text field through the DefaultCellEditor delegate and
         * returns that field, so the view places the field itself on the canvas as the editor.
         */
        public JComponent getNodeCellEditorComponent(GraphComponent view, Component2 node, Object value, boolean scroll) {
            delegate.setValue(value);
            return editorComponent;
        }
    }

    @Test
    public void doubleClickOnANodeOpensTheNodeEditorAndForwardsTheClickToIt() {
        // The editor bounds (10,10,60,60) checked below are the node's box (5,5) to (35,35)
        // doubled by zoom 2 from view point (0,0), that is a 30 by 30 node centered at (20,20).
        Component2 node = graph.nodeRealizerOf(graph.createLabeledNodeAt(20, 20, "A"));
        TextNodeEditor editor = new TextNodeEditor();
        view.setNodeEditor(editor);
        view.setSize(200, 100);
        view.setZoom(2);
        view.setViewPoint(0, 0);
        editor.getComponent().addMouseListener(new java.awt.event.MouseAdapter() {
            public void mouseClicked(MouseEvent e) {
                calls.add(e.getX() + "," + e.getY());
            }
        });
        // A double click at canvas (150,40) is world (75,20), off the node, so no editor is added.
        view.getCanvas().dispatchEvent(new MouseEvent(view.getCanvas(), MouseEvent.MOUSE_CLICKED, 0, 0, 150, 40, 2, false, 1));
        assertEquals(0, view.getCanvas().getComponentCount());
        // Canvas (20,40) is world (10,20), inside the node: the editor opens as the canvas's only
        // child and gets the click translated into its own coordinates, (20-10, 40-10) = (10,30).
        view.getCanvas().dispatchEvent(new MouseEvent(view.getCanvas(), MouseEvent.MOUSE_CLICKED, 0, 0, 20, 40, 2, false, 1));
        assertSame(editor.getComponent(), view.getCanvas().getComponent(0));
        assertEquals(new java.awt.Rectangle(10, 10, 60, 60), editor.getComponent().getBounds());
        assertEquals(List.of("10,30"), calls);
        ((JTextField) editor.getComponent()).setText("B");
        // commitEditing writes the field's text back to the node's label and removes the editor
        // from the canvas.
        view.getActionMap().get("commitEditing").actionPerformed(new ActionEvent(view, 0, null));
        assertEquals("B", node.getLabelText());
        assertEquals(0, view.getCanvas().getComponentCount());
    }

    @Test
    public void actionsRunTheirCodeAndUndoTakesTheEditBack() {
        Component2 node = graph.nodeRealizerOf(graph.createLabeledNodeAt(20, 20, "A"));
        // With nothing selected, startEditing has no node to edit and adds nothing.
        view.getActionMap().get("startEditing").actionPerformed(new ActionEvent(view, 0, null));
        assertEquals(0, view.getCanvas().getComponentCount());
        graph.setSelected(node.getNode(), true);
        // With the node selected and no node editor set, the view opens its built-in JTextArea as
        // child 0.
        view.getActionMap().get("startEditing").actionPerformed(new ActionEvent(view, 0, null));
        ((JTextArea) view.getCanvas().getComponent(0)).setText("C");
        view.getActionMap().get("stopEditing").actionPerformed(new ActionEvent(view, 0, null));
        assertEquals("C", node.getLabelText());
        assertEquals(0, view.getCanvas().getComponentCount());
        Action undo = view.getActionMap().get("undo");
        // The label change is the only step left to undo, so one undo restores "A" and leaves the
        // action disabled.
        undo.actionPerformed(null);
        assertEquals("A", node.getLabelText());
        assertFalse(undo.isEnabled());
    }

    /**
     * Presses the keys in the given order and releases them in reverse, so a modifier given first
     * stays held while the later key goes down, as Ctrl+Z needs; waitForIdle lets Swing handle the
     * events before the caller asserts.
     */
    static void press(Robot robot, int... keys) {
        for (int k : keys) {
            robot.keyPress(k);
        }
        for (int i = keys.length - 1; i >= 0; i--) {
            robot.keyRelease(keys[i]);
        }
        robot.waitForIdle();
    }

    @Test
    public void inAWindowWithAnOverviewF2EditsInTheViewWithTheFocusAndCtrlZUndoes() throws Exception {
        // Needs a real screen for the frame and the Robot; without one the test is skipped rather
        // than failed.
        Assume.assumeFalse(GraphicsEnvironment.isHeadless());
        Node2 a = graph.createNodeAt(0, 0);
        Node2 b = graph.createNodeAt(300, 200);
        GraphHost overview = new GraphHost(view);
        JFrame frame = new JFrame();
        // Builds and shows the frame on the event thread, with the navigation part on the east
        // side and the overview host on the south.
        SwingUtilities.invokeAndWait(() -> {
            frame.add(view);
            frame.add(new NavigationComponent(view), BorderLayout.EAST);
            frame.add(overview, BorderLayout.SOUTH);
            frame.pack();
            frame.setVisible(true);
        });
        Robot robot = new Robot();
        robot.waitForIdle();
        // The overview fits the whole graph, here the boxes around (0,0) and (300,200).
        assertTrue(overview.getVisibleWorldRect().contains(graph.getBoundingBox()));
        graph.setSelected(a, true);
        graph.setSelected(b, true);
        // With two nodes selected F2 opens nothing; after b is deselected it opens the editor,
        // which takes the keyboard focus so the Robot's keys reach it.
        press(robot, KeyEvent.VK_F2);
        assertEquals(0, view.getCanvas().getComponentCount());
        graph.setSelected(b, false);
        press(robot, KeyEvent.VK_F2);
        assertSame(view.getCanvas().getComponent(0), frame.getFocusOwner());
        press(robot, KeyEvent.VK_X);
        // X types a lowercase "x" and Enter commits it; Ctrl+Z then restores the empty label that
        // createNodeAt left.
        press(robot, KeyEvent.VK_ENTER);
        assertEquals("x", graph.nodeRealizerOf(a).getLabelText());
        press(robot, KeyEvent.VK_CONTROL, KeyEvent.VK_Z);
        assertEquals("", graph.nodeRealizerOf(a).getLabelText());
        // From here F2 opens the supplied TextNodeEditor, which must also take the focus; a is
        // still the only selected node.
        view.setNodeEditor(new TextNodeEditor());
        press(robot, KeyEvent.VK_F2);
        assertTrue(view.getCanvas().getComponent(0).isFocusOwner());
        frame.dispose();
    }

    @Test
    public void theExampleWindowShowsTheGraphWholeAndF2EditsItsSelectedNode() throws Exception {
        Assume.assumeFalse(GraphicsEnvironment.isHeadless());
        // Runs the example program with the "show" argument, then looks among all frames for a
        // showing one titled "graph" whose content pane holds the GraphComponent as its first
        // child.
        app.graph.example.Example.main(new String[] {"show"});
        Robot robot = new Robot();
        robot.waitForIdle();
        for (Frame frame : Frame.getFrames()) {
            if (frame.isShowing() && "graph".equals(frame.getTitle())) {
                GraphComponent shown = (GraphComponent) ((JFrame) frame).getContentPane().getComponent(0);
                assertTrue(shown.getVisibleWorldRect().contains(shown.getGraph().getBoundingBox()));
                press(robot, KeyEvent.VK_F2);
                assertTrue(shown.getCanvas().getComponent(0).isFocusOwner());
                frame.dispose();
                return;
            }
        }
        // Reached only when no such frame was found.
        fail();
    }

    /**
     * Opens the canvas's label editor on the label, sets its text and returns it; the editor is
     * expected as the canvas's first child.
     */
    JTextArea edit(NodeLabel label, boolean singleLine, String text) {
        view.getCanvas().editLabel(label, singleLine);
        JTextArea area = (JTextArea) view.getCanvas().getComponent(0);
        area.setText(text);
        return area;
    }

    /**
     * Feeds a key press straight to the most recently added key listener, so neither focus nor the
     * event queue is involved.
     */
    static void key(JTextArea area, int code, int mods) {
        area.getKeyListeners()[area.getKeyListeners().length - 1]
                .keyPressed(new KeyEvent(area, KeyEvent.KEY_PRESSED, 0, mods, code, KeyEvent.CHAR_UNDEFINED));
    }

    @Test
    public void labelEditorCommitsOrCancelsByKey() {
        NodeLabel label = graph.nodeRealizerOf(graph.createLabeledNodeAt(10, 10, "A")).getLabel();
        JTextArea area = edit(label, true, "B");
        // Single-line mode: Shift+Enter inserts a line break, ahead of "B" as the resulting "\nB"
        // shows, and plain Enter commits.
        key(area, KeyEvent.VK_ENTER, InputEvent.SHIFT_DOWN_MASK);
        key(area, KeyEvent.VK_ENTER, 0);
        assertEquals("\nB", label.getText());
        area = edit(label, false, "C");
        // Multi-line mode: plain Enter leaves the editor open, and only Ctrl+Enter commits.
        key(area, KeyEvent.VK_ENTER, 0);
        assertEquals(1, view.getCanvas().getComponentCount());
        key(area, KeyEvent.VK_ENTER, InputEvent.CTRL_DOWN_MASK);
        assertEquals("C", label.getText());
        // Escape drops "D", keeps "C" and closes the editor.
        key(edit(label, true, "D"), KeyEvent.VK_ESCAPE, 0);
        assertEquals("C", label.getText());
        assertEquals(0, view.getCanvas().getComponentCount());
    }

    @Test
    public void dotIconPaintsDotInWhiteSquare() {
        BufferedImage img = new BufferedImage(20, 20, BufferedImage.TYPE_INT_RGB);
        // The icon draws from (2,2) into a 20 by 20 RGB image; masking with 0xffffff ignores the
        // alpha byte, and the center pixel must be black while one near the icon's corner is
        // white.
        new DotIcon(null).paintIcon(null, img.getGraphics(), 2, 2);
        assertEquals(0, img.getRGB(10, 10) & 0xffffff);
        assertEquals(0xffffff, img.getRGB(3, 3) & 0xffffff);
    }

    @Test
    public void safeLabelSwallowsHtmlFailuresOnly() {
        SafeLabel label = new SafeLabel();
        // A UI whose paint throws and a text listener that throws, to see which failures the label
        // absorbs.
        label.setUI(new BasicLabelUI() {
            public void paint(Graphics g, JComponent c) {
                throw new ClassCastException();
            }
        });
        label.addPropertyChangeListener("text", e -> {
            throw new ClassCastException();
        });
        // With HTML text the listener's exception is swallowed, and so is the paint failure below;
        // with plain text the same exception reaches the caller.
        label.setText("<html><b>x</b>");
        label.paintComponent(new BufferedImage(5, 5, 1).getGraphics());
        assertThrows(ClassCastException.class, () -> label.setText("plain"));
    }

    @Test
    public void updateTasksAndWrapperListenerReachTheirTargets() throws Exception {
        GraphComponent deferring = new GraphComponent(graph) {
            public void updateView() {
                calls.add(javax.swing.SwingUtilities.isEventDispatchThread());
            }
        };
        calls.clear();
        // update() hands updateView to the event thread; the empty invokeAndWait returns only
        // after earlier queued tasks have run, so by then updateView has run once, on that thread.
        deferring.update();
        javax.swing.SwingUtilities.invokeAndWait(() -> { });
        assertEquals(List.of(true), calls);
        List<EditRecord> listener = new ArrayList<>();
        EditRegistry registry = new EditRegistry(listener);
        EditRecord record = new EditRecord() { };
        ChangeCallback cb = registry.callbackFor(record);
        // added() puts the record in both the given listener list and the registry's handler list,
        // and removed() takes it out of both.
        cb.added();
        assertEquals(List.of(record), listener);
        assertEquals(List.of(record), EditRegistry.handlerOf(registry));
        cb.removed();
        assertTrue(listener.isEmpty() && EditRegistry.handlerOf(registry).isEmpty());
    }

    @Test
    public void clampToggleAndScaledValues() {
        Point2D p = new Point2D.Double(10, -4);
        // With these bounds (10,-4) is pulled to (5,0), changed in place.
        new ClampBounds(5, 3, 0, 10).clampPoint(p);
        assertEquals(new Point2D.Double(5, 0), p);
        ToggleValue plain = new ToggleValue(false);
        // A ToggleValue built with false reads 1 minus the stored value: 1 at first, and 0.75
        // after 0.25 is stored.
        assertEquals(1, plain.getValue(), 0);
        plain.setValue(0.25);
        assertEquals(0.75, plain.getValue(), 0);
        // The outer adapter has no source of its own and answers from the inner one, whose
        // overrides give 2 and 3.
        app.graph.util.Scale scale = new ScaledSourceAdapter(null, new ScaledSourceAdapter(null, null) {
            public double firstValue() {
                return 2;
            }

            public double secondValue() {
                return 3;
            }
        });
        assertEquals(5, scale.firstValue() + scale.secondValue(), 0);
    }

    @Test
    public void pathDragMovesPointAlongEdgePath() {
        LayoutGraph edge = graph.edgeRealizerOf(graph.createDefaultEdge(graph.createNodeAt(0, 0), graph.createNodeAt(100, 0)));
        // A reversed handler whose findBend logs the summed lengths of the node and edge arrays,
        // and whose anchor's angle is the x of the position it is given.
        PathHandler handler = new PathHandler() {
            public boolean isReversed() {
                return true;
            }

            public PathPosition findBend(PointDouble l, LayoutContext g, NodeLayout[] n, EdgeLayout[] e, PathAnchor a) {
                calls.add(n.length + e.length);
                return null;
            }

            public PathAnchor computeAnchor(PathPosition p, LayoutContext g, PathAnchor a, byte mode) {
                return () -> p.getLocation().x;
            }
        };
        PathDragMode mode = new PathDragMode(handler, () -> 1, new EdgePath(edge, 25), null, new PathPosition(40, 0, 0, 60));
        // The press at (10,10) and the drag to (15,13) move the point by (5,3), from (40,0) to
        // (45,3).
        mode.mousePressed(new MouseEvent(view.getCanvas(), MouseEvent.MOUSE_PRESSED, 0, 0, 10, 10, 1, false));
        MouseEvent drag = new MouseEvent(view.getCanvas(), MouseEvent.MOUSE_DRAGGED, 0, 0, 15, 13, 1, false);
        EdgeLayoutState state = new EdgeLayoutState(mode, drag);
        assertEquals(new PointDouble(45, 3), state.pathPoint.getLocation());
        assertEquals(2 * Math.PI - 1, state.pathPoint.getAngle(), 1e-9);
        assertEquals(0.25, state.getLengthRatio(), 1e-9);
        assertEquals(new PointDouble(60, 0), state.getPointAt(new PointCursor(edge.getPathPoints())));
        state.findBend();
        mode.mouseDragged(drag);
        // The anchor's angle is the dragged x, 45, as computeAnchor above returns it.
        assertEquals(45, PathDragMode.getAnchor(mode).getAngle(), 0);
        // findBend ran once, with node and edge arrays holding three entries together.
        assertEquals(List.of(3), calls);
    }
}
