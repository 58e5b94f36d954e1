/*
 * Drives an EveTraveller window through its private Swing fields, which it reads by reflection,
 * and replays synthetic key and mouse events so the window's own listeners react as they would to
 * a user. openWindow builds a fresh window before each test and closeWindow disposes of it. Each
 * test runs all its steps in one onScreen block on the event thread, so every check sees the
 * window right after the previous event was handled.
 */
import static org.junit.Assert.*;

import java.awt.Component;
import java.awt.GraphicsEnvironment;
import java.awt.event.KeyEvent;
import java.awt.event.MouseEvent;
import java.lang.reflect.Field;
import java.util.Arrays;

import javax.swing.AbstractButton;
import javax.swing.JLabel;
import javax.swing.JList;
import javax.swing.JTable;
import javax.swing.JTextField;
import javax.swing.ListModel;
import javax.swing.SwingUtilities;

import org.junit.After;
import org.junit.Assume;
import org.junit.Before;
import org.junit.Test;

// Drives the window as a user would; it needs a display (xvfb-run -a mvn -B test)
public class EveTravellerTest {

	private EveTraveller window;

	@Before
	public void openWindow() throws Exception {
		Assume.assumeFalse(GraphicsEnvironment.isHeadless());
		SwingUtilities.invokeAndWait(() -> { window = new EveTraveller(); window.setVisible(true); });
	}

	@After
	public void closeWindow() throws Exception {
		// window stays null when the assumption in openWindow skipped the test.
		if (window != null)
			SwingUtilities.invokeAndWait(() -> window.dispose());
	}

	/**
	 * This interface exists because Runnable cannot throw the checked exceptions that the
	 * reflection helpers declare.
	 */
	private interface Steps {
		void run() throws Exception;
	}

	// runs the steps on the event thread, as the window's own listeners run
	private void onScreen(Steps steps) throws Exception {
		SwingUtilities.invokeAndWait(() -> {
			try {
				steps.run();
			} catch (Exception e) {
				// invokeAndWait hands whatever the block throws back to the test thread inside an
				// InvocationTargetException, so a failing step fails the test.
				throw new RuntimeException(e);
			}
		});
	}

	/**
	 * The cast is unchecked and its type comes from the caller's assignment: a wrong name throws
	 * NoSuchFieldException, and a wrong type throws ClassCastException at the caller.
	 */
	private <T> T get(String sField) throws Exception {
		Field field = EveTraveller.class.getDeclaredField(sField);
		field.setAccessible(true);
		return (T) field.get(window);
	}

	private void type(String sText) throws Exception {
		JTextField jTextField = get("jTextField");
		jTextField.setText(sText);
		// setText fires no key event, so a KEY_RELEASED is dispatched to let the field's key
		// listeners react to the new text.
		jTextField.dispatchEvent(new KeyEvent(jTextField, KeyEvent.KEY_RELEASED, 0, 0, KeyEvent.VK_UNDEFINED, 'x'));
	}

	private void click(String sButton) throws Exception {
		Component button = get(sButton);
		// A real mouse release at (1, 1) is dispatched because doClick fires action events but no
		// mouse events.
		button.dispatchEvent(new MouseEvent(button, MouseEvent.MOUSE_RELEASED, 0, 0, 1, 1, 1, false));
	}

	private void delete(String sList, int iIndex) throws Exception {
		JList jList = get(sList);
		jList.setSelectedIndex(iIndex);
		// Selecting first makes the Delete key act on the item at iIndex.
		jList.dispatchEvent(new KeyEvent(jList, KeyEvent.KEY_PRESSED, 0, 0, KeyEvent.VK_DELETE, KeyEvent.CHAR_UNDEFINED));
	}

	private String text(String sLabel) throws Exception {
		return ((JLabel) get(sLabel)).getText();
	}

	private Object[] items(String sList) throws Exception {
		ListModel model = ((JList) get(sList)).getModel();
		Object[] items = new Object[model.getSize()];
		for (int i = 0; i < items.length; i++)
			items[i] = model.getElementAt(i);
		return items;
	}

	private String rows() throws Exception {
		JTable jTable = get("jTable");
		StringBuilder sbRows = new StringBuilder();
		// Cells are joined by spaces, with a newline after the last column of each row, so the
		// first route row reads "0 Jita The Forge 0.9" and then a newline.
		for (int i = 0; i < jTable.getRowCount(); i++)
			for (int j = 0; j < jTable.getColumnCount(); j++)
				sbRows.append(jTable.getValueAt(i, j)).append(j == jTable.getColumnCount() - 1 ? "\n" : " ");
		return sbRows.toString();
	}

	@Test(timeout = 60000)
	public void searchChooseEndsAvoidAndWaypoints() throws Exception {
		onScreen(() -> {
			type("JI");
			assertArrayEquals(new Object[]{"Jita"}, items("jList"));
			click("jButton");
			assertEquals("D\u00e9part : Jita", text("jLabel"));
			// With "s" typed the list holds Sivala and then Sobaseki, so index 1 picks Sobaseki.
			type("s");
			((JList) get("jList")).setSelectedIndex(1);
			click("jButton1");
			assertEquals("Arriv\u00e9e : Sobaseki", text("jLabel1"));
			click("jButton6");
			assertEquals("Arriv\u00e9e :", text("jLabel1"));

			// The avoid list and the waypoint list get the same checks: Tama added twice is kept
			// once, and Jita, which is still the departure, is not added.
			for (String[] buttonAndList : new String[][]{{"jButton2", "jList1"}, {"jButton5", "jList2"}}) {
				String sButton = buttonAndList[0], sList = buttonAndList[1];
				type("ta");
				click(sButton);
				click(sButton);
				type("ji");
				click(sButton);
				assertArrayEquals(new Object[]{"Tama"}, items(sList));
				delete(sList, 0);
				assertEquals(0, items(sList).length);
			}
		});
	}

	@Test(timeout = 60000)
	public void computeShowsTheRouteAndItsWaypoints() throws Exception {
		onScreen(() -> {
			type("jita");
			click("jButton");
			type("nourvukaiken");
			click("jButton1");
			((AbstractButton) get("jRadioButton")).setSelected(true);
			click("jButton3");
			// Under jRadioButton the route detours through Perimeter, which is marked (*) where it
			// leaves the shortest path.
			assertEquals("0 Jita The Forge 0.9\n1 (*) Perimeter The Forge 1.0\n2 Sobaseki Lonetrek 0.8\n3 Nourvukaiken Lonetrek 0.8\n", rows());
			assertEquals(Arrays.asList("3 jumps", "1 waypoint"), Arrays.asList(text("jLabel6"), text("jLabel7")));
			((AbstractButton) get("jCheckBox")).doClick();
			// The check box leaves only the marked row and the arrival.
			assertEquals("1 (*) Perimeter The Forge 1.0\n3 Nourvukaiken Lonetrek 0.8\n", rows());

			type("maurasi");
			click("jButton5");
			((AbstractButton) get("jRadioButton2")).setSelected(true);
			click("jButton3");
			// The fixed waypoint Maurasi shows as (W), and the route grows to 4 jumps.
			assertEquals("1 (W) Maurasi The Forge 0.9\n4 Nourvukaiken Lonetrek 0.8\n", rows());
			assertEquals(Arrays.asList("4 jumps", "1 waypoint"), Arrays.asList(text("jLabel6"), text("jLabel7")));
		});
	}
}
