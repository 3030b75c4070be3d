/*
 * Handles keys in a text area editor. Escape calls stopEditing(false) on the owner. In single-line
 * mode plain Enter calls stopEditing(true), and Control- or Shift-Enter inserts a newline at the
 * caret. In multi-line mode only Control- or Shift-Enter calls stopEditing(true), and plain Enter
 * gets no handling here.
 */
package app.graph.ui;

import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;

import javax.swing.JTextArea;

class EditorKeyAdapter extends KeyAdapter {
  private final boolean singleLineMode;
  private final JTextArea editor;
  private final OverviewComponent owner;

  EditorKeyAdapter(OverviewComponent component, final boolean singleLineMode, final JTextArea editor) {
    this.owner = component;
    this.singleLineMode = singleLineMode;
    this.editor = editor;
  }

  public void keyPressed(final KeyEvent e) {
    if (e.getKeyCode() == KeyEvent.VK_ENTER) {
      if (this.singleLineMode) {
        if (e.isControlDown() || e.isShiftDown()) {
          editor.insert("\n", editor.getCaretPosition());
        }
        else {
          this.owner.stopEditing(true);
        }
      }
      else if (e.isControlDown() || e.isShiftDown()) {
        this.owner.stopEditing(true);
      }
    }
    if (e.getKeyCode() == KeyEvent.VK_ESCAPE) {
      this.owner.stopEditing(false);
    }
  }
}
