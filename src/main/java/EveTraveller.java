/*
 * A Swing window for planning routes between solar systems in a Universe model. The user filters
 * system names by typing, then uses buttons to pick a start, an end, systems to avoid and
 * waypoints. The calculate and optimise buttons read the security and mode radio buttons, build a
 * Travel from the shared selection state and keep the TravelResults it returns. showTravelResult
 * then turns that result into table rows and jump and waypoint counts. Components are created
 * lazily by getters, so getJContentPane must run once before any handler fires, because the
 * handlers use the component fields directly.
 */
import java.awt.Dimension;
import java.awt.Rectangle;
import java.awt.Toolkit;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.util.Vector;

import javax.swing.ButtonGroup;
import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JList;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JRadioButton;
import javax.swing.JScrollPane;
import javax.swing.JTable;
import javax.swing.JTextField;
import javax.swing.SwingUtilities;
import javax.swing.UIManager;
import javax.swing.table.DefaultTableModel;

import map.Universe;
import map.travel.Travel;
import map.travel.TravelResults;
import map.travel.Waypoint;

/**
 * The frame's state is its selection strings, two Vectors that back on-screen lists and the last
 * computed route. Every listener reads or writes this state on the Swing event thread.
 */
public class EveTraveller extends JFrame { 

	private static final long serialVersionUID = 1L;
	/**
	 * The one Universe used both for filtering names in the system list and as the map passed to
	 * every Travel.
	 */
	private Universe eveUniverse = new Universe();
	/**
	 * Holds the latest route, or null when no route has been computed or the last attempt threw.
	 * showTravelResult and the checkbox handler test for null before reading it.
	 */
	private TravelResults trTravelResults = null;
	/**
	 * The start and end stay as empty strings until chosen, and the end goes back to empty after
	 * the "x" button. They are passed to Travel as they are, so an unset point reaches Travel as
	 * an empty string.
	 */
	private String sStartingPoint = "";
	private String sEndingPoint = "";
	/**
	 * These two Vectors are also the data and column vectors of the table model. showTravelResult
	 * refills the rows in place and then hands both back to the model.
	 */
	private Vector<Vector<Object>> jTablesRows = new Vector<Vector<Object>>();
	private Vector<String> jTablesColumnNames = new Vector<String>();
	/**
	 * The avoid and waypoint Vectors are the data of jList1 and jList2 and are also passed
	 * straight to Travel. Adding or deleting an entry in a list therefore changes the next route
	 * request.
	 */
	private Vector<String> jAvoidSystem = new Vector<String>();
	private Vector<String> jWaypointSystem = new Vector<String>();
	private ButtonGroup jButtonGroup = null;
	private ButtonGroup jButtonGroupMode = null;

	private JPanel jContentPane = null;

	/**
	 * Holds the names currently shown in jList, as returned by the last Universe lookup.
	 */
	private Vector<String> jSystemList = null;

	private JTextField jTextField = null;
	private JList jList = null;
	private JButton jButton = null;
	private JScrollPane jScrollPane = null;
	private JButton jButton1 = null;
	private JLabel jLabel = null;
	private JLabel jLabel1 = null;
	private JLabel jLabel2 = null;
	private JScrollPane jScrollPane1 = null;
	private JList jList1 = null;
	private JButton jButton2 = null;
	private JLabel jLabel3 = null;
	private JLabel jLabel4 = null;
	private JRadioButton jRadioButton = null;
	private JRadioButton jRadioButton1 = null;
	private JRadioButton jRadioButton2 = null;
	private JLabel jLabel5 = null;
	private JRadioButton jRadioButton3 = null;
	private JRadioButton jRadioButton4 = null;
	private JRadioButton jRadioButton5 = null;
	private JButton jButton3 = null;
	private JScrollPane jScrollPane2 = null;
	private JTable jTable = null;
	private JLabel jLabel6 = null;
	private JLabel jLabel7 = null;
	private JCheckBox jCheckBox = null;
	private JButton jButton4 = null;
	private JButton jButton5 = null;
	private JLabel jLabel8 = null;
	private JScrollPane jScrollPane3 = null;
	private JList jList2 = null;
	private JButton jButton6 = null;

	
	/**
	 * Each key release asks the Universe for names matching the whole current text and replaces
	 * jList's data. Replacing the model through setListData also clears the list's selection. That
	 * is why the picker buttons fall back to the single visible entry when nothing is selected.
	 */
	private JTextField getJTextField() {
		if (jTextField == null) {
			jTextField = new JTextField();
			jTextField.setBounds(new Rectangle(5, 25, 135, 20));
			jTextField.addKeyListener(new KeyAdapter() {
				public void keyReleased(KeyEvent e) {
					JTextField jtxt = (JTextField) e.getSource();
					jSystemList = eveUniverse.getListSolarSystemName(jtxt.getText());
					jList.removeAll();
					jList.setListData(jSystemList);
				}
			});
		}
		return jTextField;
	}
	
	/**
	 * Fills the list with the result of an empty-text lookup, so it starts with whatever the
	 * Universe returns for "".
	 */
	private JList getJList() {
		if (jList == null) {
			jSystemList = eveUniverse.getListSolarSystemName("");
			jList = new JList(jSystemList);
			jList.setLayoutOrientation(JList.VERTICAL);
		}
		return jList;
	}
	
	/**
	 * The start button stores the selected name in sStartingPoint and shows it in the start label.
	 */
	private JButton getJButton() {
		if (jButton == null) {
			jButton = new JButton();
			jButton.setBounds(new Rectangle(5, 302, 135, 20));
			jButton.setText("D\u00e9part");
			jButton.addMouseListener(new MouseAdapter() {
				public void mouseReleased(MouseEvent e) {
					// If nothing is selected but the last visible index is 0 (only the first row
					// is visible, as when the filter leaves one match), that row is selected and
					// used. If nothing is selected and more rows are visible, the click does
					// nothing.
					if (jList.getSelectedValue() != null) {
						String sSelectedSolarSystem;
						sSelectedSolarSystem = (String) jList.getSelectedValue();
						sStartingPoint = sSelectedSolarSystem;
						jLabel.setText("D\u00e9part : "+sSelectedSolarSystem );
					} else if (jList.getLastVisibleIndex() == 0) {
						jList.setSelectedIndex(0);
						String sSelectedSolarSystem;
						sSelectedSolarSystem = (String) jList.getSelectedValue();
						sStartingPoint = sSelectedSolarSystem;
						jLabel.setText("D\u00e9part : "+sSelectedSolarSystem );
					}
				}
			});
		}
		return jButton;
	}
	
	private JScrollPane getJScrollPane() {
		if (jScrollPane == null) {
			jScrollPane = new JScrollPane();
			jScrollPane.setBounds(new Rectangle(5, 45, 135, 259));
			jScrollPane.setViewportView(getJList());
		}
		return jScrollPane;
	}

	/**
	 * The end button follows the same selection rules as the start button, but writes sEndingPoint
	 * and the end label.
	 */
	private JButton getJButton1() {
		if (jButton1 == null) {
			jButton1 = new JButton();
			jButton1.setBounds(new Rectangle(5, 322, 135, 20));
			jButton1.setText("Arriv\u00e9e");
			jButton1.addMouseListener(new MouseAdapter() {
				public void mouseReleased(MouseEvent e) {
					if (jList.getSelectedValue() != null) {
						String sSelectedSolarSystem;
						sSelectedSolarSystem = (String) jList.getSelectedValue();
						sEndingPoint = sSelectedSolarSystem;
						jLabel1.setText("Arriv\u00e9e : "+sSelectedSolarSystem );
					} else if (jList.getLastVisibleIndex() == 0) {
						jList.setSelectedIndex(0);
						String sSelectedSolarSystem;
						sSelectedSolarSystem = (String) jList.getSelectedValue();
						sEndingPoint = sSelectedSolarSystem;
						jLabel1.setText("Arriv\u00e9e : "+sSelectedSolarSystem );
					}
				}
			});
		}
		return jButton1;
	}
	
	private JScrollPane getJScrollPane1() {
		if (jScrollPane1 == null) {
			jScrollPane1 = new JScrollPane();
			jScrollPane1.setBounds(new Rectangle(150, 166, 170, 80));
			jScrollPane1.setViewportView(getJList1());
		}
		return jScrollPane1;
	}

	/**
	 * Pressing Delete removes the selected entry from jAvoidSystem by its index, then sets the
	 * Vector back as the list data so the view matches. Other keys, and Delete with no selection,
	 * are ignored.
	 */
	private JList getJList1() {
		if (jList1 == null) {
			jList1 = new JList(jAvoidSystem);
			jList1.addKeyListener(new KeyAdapter() {
				public void keyPressed(KeyEvent e) {
					int iKeyCode = e.getKeyCode();
					JList jlObject = (JList) e.getSource();
					if (iKeyCode == KeyEvent.VK_DELETE) {
						if (jlObject.getSelectedValue() != null) {
							jlObject.removeAll();
							// The list index maps straight to the Vector index because the list
							// shows the Vector in its own order.
							jAvoidSystem.remove(jlObject.getSelectedIndex());
							jlObject.setListData(jAvoidSystem);
						}
					}
				}
			});
		}
		return jList1;
	}
	
	/**
	 * Adds the selected, or single visible, system to the avoid list.
	 */
	private JButton getJButton2() {
		if (jButton2 == null) {
			jButton2 = new JButton();
			jButton2.setBounds(new Rectangle(5, 342, 135, 20));
			jButton2.setText("Systeme \u00e0 \u00e9viter");
			jButton2.addMouseListener(new MouseAdapter() {
				public void mouseReleased(MouseEvent e) {
					if (jList.getSelectedValue() != null) {
						String sSelectedSystem = (String)jList.getSelectedValue();
						// A system is added only if it is not already listed and is neither the
						// current start nor the current end. This test runs only at the moment of
						// adding.
						if (!jAvoidSystem.contains(sSelectedSystem) && !sStartingPoint.equals(sSelectedSystem) && !sEndingPoint.equals(sSelectedSystem)) {
							jList1.removeAll();
							jAvoidSystem.add(sSelectedSystem);
							jList1.setListData(jAvoidSystem);
						}
					} else if (jList.getLastVisibleIndex() == 0) {
						jList.setSelectedIndex(0);
						String sSelectedSystem = (String)jList.getSelectedValue();
						if (!jAvoidSystem.contains(sSelectedSystem) && !sStartingPoint.equals(sSelectedSystem) && !sEndingPoint.equals(sSelectedSystem)) {
							jList1.removeAll();
							jAvoidSystem.add(sSelectedSystem);
							jList1.setListData(jAvoidSystem);
						}
					}
				}
			});
		}
		return jButton2;
	}
	
	/**
	 * The Alt+A mnemonic is set only on the Hi-Sec choice.
	 */
	private JRadioButton getJRadioButton() {
		if (jRadioButton == null) {
			jRadioButton = new JRadioButton();
			jRadioButton.setBounds(new Rectangle(150, 306, 170, 20));
			jRadioButton.setText("Hi-Sec");
			jRadioButton.setMnemonic(KeyEvent.VK_A);
		}
		return jRadioButton;
	}

	private JRadioButton getJRadioButton1() {
		if (jRadioButton1 == null) {
			jRadioButton1 = new JRadioButton();
			jRadioButton1.setBounds(new Rectangle(150, 286, 170, 20));
			jRadioButton1.setText("Empire");
		}
		return jRadioButton1;
	}
	
	private JRadioButton getJRadioButton2() {
		if (jRadioButton2 == null) {
			jRadioButton2 = new JRadioButton();
			jRadioButton2.setBounds(new Rectangle(150, 266, 170, 20));
			// "Tous" starts selected. Its ButtonGroup, built in getJContentPane, keeps the three
			// security choices exclusive.
			jRadioButton2.setText("Tous");
			jRadioButton2.setSelected(true);
		}
		return jRadioButton2;
	}

	private JRadioButton getJRadioButton3() {
		if (jRadioButton3 == null) {
			jRadioButton3 = new JRadioButton();
			jRadioButton3.setBounds(new Rectangle(150, 346, 170, 20));
			// "Normal" starts selected, so the mode group has a selection from startup.
			jRadioButton3.setText("Normal");
			jRadioButton3.setSelected(true);
		}
		return jRadioButton3;
	}

	private JRadioButton getJRadioButton4() {
		if (jRadioButton4 == null) {
			jRadioButton4 = new JRadioButton();
			jRadioButton4.setBounds(new Rectangle(150, 366, 170, 20));
			jRadioButton4.setText("Quitter le 0.0");
		}
		return jRadioButton4;
	}

	private JRadioButton getJRadioButton5() {
		if (jRadioButton5 == null) {
			jRadioButton5 = new JRadioButton();
			jRadioButton5.setBounds(new Rectangle(150, 386, 170, 20));
			jRadioButton5.setText("Aller en 0.0");
		}
		return jRadioButton5;
	}

	/**
	 * The calculate button turns the radio choices into Travel's parameters, computes a route and
	 * shows it. Any exception's message is shown in a dialog and the result is cleared.
	 */
	private JButton getJButton3() {
		if (jButton3 == null) {
			jButton3 = new JButton();
			jButton3.setBounds(new Rectangle(13, 410, 700, 30));
			jButton3.setText("Calculer l'itin\u00e9raire");
			jButton3.addMouseListener(new MouseAdapter() {
				public void mouseReleased(MouseEvent e) {
					float fSecuritystatus = 0.0f;
					int iMode = 0;
					
					// Hi-Sec maps to Travel.SECURITY_HISEC, Empire to Travel.SECURITY_EMPIRE and
					// Tous to -1.0f. The 0.0f starting value is used only if none of the three is
					// selected.
					if (jRadioButton.isSelected()) {
						fSecuritystatus = Travel.SECURITY_HISEC;
					} else if (jRadioButton1.isSelected()) {
						fSecuritystatus = Travel.SECURITY_EMPIRE;
					} else if (jRadioButton2.isSelected()) {
						fSecuritystatus = -1.0f;
					}

					// Normal maps to MODE_SOLARSYSTEM, the "Quitter" choice to MODE_GOOUT_0 and
					// the "Aller" choice to MODE_GOTO_0. iMode keeps 0 only if none is selected.
					if (jRadioButton3.isSelected()) {
						iMode = Travel.MODE_SOLARSYSTEM;						
					} else if (jRadioButton4.isSelected()) {
						iMode = Travel.MODE_GOOUT_0;
					} else if (jRadioButton5.isSelected()) {
						iMode = Travel.MODE_GOTO_0;						
					}

					// Clearing the result first means a failed computation leaves no stale route
					// to display.
					trTravelResults = null;

					try {
						// An empty waypoint list model selects the plain compute path. Otherwise
						// the Travel constructor that takes jWaypointSystem is used, with
						// computeWithWaypoint.
						if (jList2.getModel().getSize() == 0) {
							Travel travel = new Travel(sStartingPoint,sEndingPoint,fSecuritystatus,jAvoidSystem,iMode,eveUniverse);
							trTravelResults = travel.compute();
						} else {
							Travel travel = new Travel(sStartingPoint,sEndingPoint,fSecuritystatus,jAvoidSystem,jWaypointSystem,iMode,eveUniverse);
							trTravelResults = travel.computeWithWaypoint();
						}
					}
					catch ( Exception eException ) {
						// The dialog shows only the exception message. showTravelResult still runs
						// below, so the table empties and both counters show "-".
						JOptionPane.showMessageDialog( jContentPane, eException.getMessage() );
						trTravelResults = null;
					}
					showTravelResult();
				}
		});
		}
		return jButton3;
	}

	/**
	 * Rebuilds the table from trTravelResults, or empties it and resets the counters when there is
	 * no result. It depends on jTable, jCheckBox, jLabel6 and jLabel7 already existing.
	 */
	private void showTravelResult() {
		Vector<Object> vRow = null;
		DefaultTableModel Model = (DefaultTableModel) jTable.getModel();
		// The same Vector is given back to the model by setDataVector, so it is cleared in place
		// before the new rows are added.
		jTablesRows.removeAllElements();
		if (trTravelResults != null) {
			int nbrWayPoint = trTravelResults.wayPoint.size(); 
			String sNjumps = "";
			boolean bIsWaypoint = false;
			for (int i=0;i<trTravelResults.trajet.size();i++) {
				// The first column is the step's index in trajet, so the starting system is 0. For
				// example, a five-entry trajet gives 0 to 4.
				sNjumps = Integer.toString(i);
				// The inner loop runs only when the result has at least one waypoint, and it exits
				// on its first pass. It tags the step with "(*)" for a COMPUTEDWAYPOINT or "(W)"
				// for a FIXEDWAYPOINT, and marks it as a waypoint.
				for (int j=0;j<nbrWayPoint;j++) {
					if (trTravelResults.trajet.get(i).getWaypointType() == Waypoint.COMPUTEDWAYPOINT) {
						sNjumps += " (*)";
						bIsWaypoint = true;
						break;
					} else if (trTravelResults.trajet.get(i).getWaypointType() == Waypoint.FIXEDWAYPOINT) {
						sNjumps += " (W)";
						bIsWaypoint = true;
						break;
					}
				}
				// With the checkbox unchecked, every step gets a row. With it checked, only
				// waypoint steps and the final step get rows. For a five-step trajet with a
				// waypoint at index 2, that gives rows 2 and 4.
				if ((jCheckBox.isSelected() && bIsWaypoint) || !jCheckBox.isSelected() || (i == trTravelResults.trajet.size()-1)) {
					vRow = new Vector<Object>();
					vRow.add(sNjumps);
					vRow.add(trTravelResults.trajet.get(i).getSolarSystem().solarSystemName);
					// A system without a region shows an empty string in the region column.
					vRow.add(trTravelResults.trajet.get(i).getSolarSystem().region == null ? "" : trTravelResults.trajet.get(i).getSolarSystem().region.regionName);
					vRow.add(Float.toString(trTravelResults.trajet.get(i).getSolarSystem().security));
					jTablesRows.add(vRow);
				}
				// The flag is reset after each step, so one step's waypoint mark does not carry
				// over to the next.
				bIsWaypoint = false;
			}
			// The jump label uses nbrJump from the result, not the number of rows. Any count of 1
			// or less is shown as "1 jump".
			if (trTravelResults.nbrJump > 1) {
				jLabel6.setText(trTravelResults.nbrJump+" jumps");
			} else {
				jLabel6.setText("1 jump");
			}
			// The waypoint label keeps the real count and only drops the plural, so an empty list
			// reads "0 waypoint".
			if (trTravelResults.wayPoint.size() > 1) {
				jLabel7.setText(trTravelResults.wayPoint.size()+" waypoints");
			} else {
				jLabel7.setText(trTravelResults.wayPoint.size()+" waypoint");
			}
		} else {
			jLabel6.setText("- jump");
			jLabel7.setText("- waypoint");
		}
		// Resetting the data vector makes the table pick up the rebuilt rows, and setModel sets
		// the same model back on the table.
		Model.setDataVector(jTablesRows, jTablesColumnNames);
		jTable.setModel(Model);
		return;
	}
	
	private JScrollPane getJScrollPane2() {
		if (jScrollPane2 == null) {
			jScrollPane2 = new JScrollPane();
			jScrollPane2.setBounds(new Rectangle(329, 6, 393, 370));
			jScrollPane2.setViewportView(getJTable());
		}
		return jScrollPane2;
	}

	/**
	 * The column names are added inside the null check, so they are appended only once even though
	 * the Vector is a shared field.
	 */
	private JTable getJTable() {
		if (jTable == null) {
			jTablesColumnNames.add("Jumps");
			jTablesColumnNames.add("Solar Systems");
			jTablesColumnNames.add("Region Names");
			jTablesColumnNames.add("Security");
			// An anonymous subclass returns false for every cell, which makes the table read-only.
			DefaultTableModel dtmTableModel = new DefaultTableModel(jTablesRows,jTablesColumnNames) {
				public boolean isCellEditable(int iRowIndex,int iColumnIndex){
					return false;
				}
			};
			jTable = new JTable(dtmTableModel);
			jTable.setShowVerticalLines(false);
		}
		return jTable;
	}

	/**
	 * Toggling the waypoints-only box re-renders the current result without recomputing it.
	 */
	private JCheckBox getJCheckBox() {
		if (jCheckBox == null) {
			jCheckBox = new JCheckBox();
			jCheckBox.setBounds(new Rectangle(325, 382, 190, 20));
			jCheckBox.setText("N'afficher que les waypoints");
			jCheckBox.addActionListener(new ActionListener() {
				public void actionPerformed(ActionEvent e) {
					// With no result, the toggle only changes the filter used by the next render.
					if (trTravelResults != null) {
						showTravelResult();
					}
				}
			});
		}
		return jCheckBox;
	}

	/**
	 * The optimise button works like the calculate button, but it always calls optimiseWaypoint
	 * with the waypoint list, even when that list is empty.
	 */
	private JButton getJButton4() {
		if (jButton4 == null) {
			jButton4 = new JButton();
			jButton4.setBounds(new Rectangle(13, 445, 700, 30));
			jButton4.setText("Optimiser l'itin\u00e9raire");
			jButton4.addMouseListener(new MouseAdapter() {
				public void mouseReleased(MouseEvent e) {
					float fSecuritystatus = 0.0f;
					int iMode = 0;
					
					if (jRadioButton.isSelected()) {
						fSecuritystatus = Travel.SECURITY_HISEC;
					} else if (jRadioButton1.isSelected()) {
						fSecuritystatus = Travel.SECURITY_EMPIRE;
					} else if (jRadioButton2.isSelected()) {
						fSecuritystatus = -1.0f;
					}

					// The mode radio buttons are not read here, and MODE_SOLARSYSTEM is always
					// passed.
					iMode = Travel.MODE_SOLARSYSTEM;						
					trTravelResults = null;

					try {
						Travel travel = new Travel(sStartingPoint,sEndingPoint,fSecuritystatus,jAvoidSystem,jWaypointSystem,iMode,eveUniverse);
						trTravelResults = travel.optimiseWaypoint();
					}
					catch ( Exception eException ) {
						JOptionPane.showMessageDialog( jContentPane, eException.getMessage() );
						trTravelResults = null;
					}
					showTravelResult();
				}
			});
		}
		return jButton4;
	}

	/**
	 * Adds the selected, or single visible, system to the waypoint list. It applies the same
	 * duplicate and start/end rules as the avoid button, but checks them against jWaypointSystem.
	 */
	private JButton getJButton5() {
		if (jButton5 == null) {
			jButton5 = new JButton();
			jButton5.setBounds(new Rectangle(5, 362, 135, 20));
			jButton5.setText("waypoint");
			jButton5.addMouseListener(new MouseAdapter() {
				public void mouseReleased(MouseEvent e) {
					if (jList.getSelectedValue() != null) {
						String sSelectedSystem = (String)jList.getSelectedValue();
						if (!jWaypointSystem.contains(sSelectedSystem) && !sStartingPoint.equals(sSelectedSystem) && !sEndingPoint.equals(sSelectedSystem)) {
							jList2.removeAll();
							jWaypointSystem.add(sSelectedSystem);
							jList2.setListData(jWaypointSystem);
						}
					} else if (jList.getLastVisibleIndex() == 0) {
						jList.setSelectedIndex(0);
						String sSelectedSystem = (String)jList.getSelectedValue();
						if (!jWaypointSystem.contains(sSelectedSystem) && !sStartingPoint.equals(sSelectedSystem) && !sEndingPoint.equals(sSelectedSystem)) {
							jList2.removeAll();
							jWaypointSystem.add(sSelectedSystem);
							jList2.setListData(jWaypointSystem);
						}
					}
				}
			});
		}
		return jButton5;
	}

	private JScrollPane getJScrollPane3() {
		if (jScrollPane3 == null) {
			jScrollPane3 = new JScrollPane();
			jScrollPane3.setBounds(new Rectangle(150, 64, 170, 83));
			jScrollPane3.setViewportView(getJList2());
		}
		return jScrollPane3;
	}

	/**
	 * Delete removes the selected waypoint from jWaypointSystem by index and sets the Vector back
	 * as the list data. Removing the last waypoint makes the calculate button use the plain
	 * compute path again.
	 */
	private JList getJList2() {
		if (jList2 == null) {
			jList2 = new JList(jWaypointSystem);
			jList2.addKeyListener(new KeyAdapter() {
				public void keyPressed(KeyEvent e) {
					int iKeyCode = e.getKeyCode();
					JList jlObject = (JList) e.getSource();
					if (iKeyCode == KeyEvent.VK_DELETE) {
						if (jlObject.getSelectedValue() != null) {
							jlObject.removeAll();
							jWaypointSystem.remove(jlObject.getSelectedIndex());
							jlObject.setListData(jWaypointSystem);
						}
					}
				}
			});
		}
		return jList2;
	}

	/**
	 * The "x" button resets only the end point, to an empty string and a bare label. The start
	 * point has no matching reset here.
	 */
	private JButton getJButton6() {
		if (jButton6 == null) {
			jButton6 = new JButton();
			jButton6.setBounds(new Rectangle(301, 25, 19, 21));
			jButton6.setText("x");
			jButton6.addMouseListener(new MouseAdapter() {
				public void mouseReleased(MouseEvent e) {
					sEndingPoint = "";
					jLabel1.setText("Arriv\u00e9e :");
				}
			});
		}
		return jButton6;
	}

	/**
	 * The frame is built and shown on the Swing event thread, and closing it exits the JVM.
	 */
	public static void main(String[] args) {
    	SwingUtilities.invokeLater(new Runnable() {
			public void run() {
				EveTraveller thisClass = new EveTraveller();
				thisClass.setDefaultCloseOperation(JFrame.EXIT_ON_CLOSE);
				thisClass.setVisible(true);
			}
    	});
	}

	  public EveTraveller() {
		  super();
		  initialize();
	  }

	  /**
	   * Sets a fixed 739 by 519 size before centring, because the centring maths reads getWidth
	   * and getHeight.
	   */
	  private void initialize() {						
		  this.setSize(739, 519);
		  this.setResizable(false);

		  Dimension screenSize = Toolkit.getDefaultToolkit().getScreenSize();
		  // Centring uses integer division. On a 1920 by 1080 screen the window is placed at
		  // (1920-739)/2 = 590 and (1080-519)/2 = 280.
		  setLocation((screenSize.width - getWidth())/2,(screenSize.height - getHeight())/2);
		  setContentPane(getJContentPane());

		  // The look and feel is set after the content pane already exists, so
		  // updateComponentTreeUI is needed to restyle those components. If the class cannot be
		  // loaded, the stack trace is printed and the default look stays.
		  String aspect = "com.sun.java.swing.plaf.windows.WindowsLookAndFeel";
		  try {
			  UIManager.setLookAndFeel(aspect);
			  SwingUtilities.updateComponentTreeUI(jContentPane);
		  }
		  catch(Exception e) {
			  e.printStackTrace();
		  }

		  this.setTitle("EveTraveller v0.2c");

		  // The icon path is built from the working directory with backslash separators.
		  ImageIcon iIcon = new ImageIcon(System.getProperty("user.dir")+"\\UniverseDB\\UniverseDB.qsd");
		  this.setIconImage(iIcon.getImage());
	  }

	  /**
	   * Builds every component once with absolute bounds. The labels are created first, and every
	   * getter is called before the handlers can run, which makes the direct field references in
	   * the listeners valid.
	   */
	  private JPanel getJContentPane() {
		  if (jContentPane == null) {
			  jLabel8 = new JLabel();
			  jLabel8.setBounds(new Rectangle(150, 45, 169, 19));
			  jLabel8.setText("Waypoints");
			  jLabel7 = new JLabel();
			  jLabel7.setBounds(new Rectangle(620, 382, 100, 20));
			  jLabel7.setText("- Waypoint");
			  jLabel6 = new JLabel();
			  jLabel6.setBounds(new Rectangle(520, 382, 100, 20));
			  jLabel6.setText("- Jump");
			  jLabel5 = new JLabel();
			  jLabel5.setBounds(new Rectangle(150, 326, 170, 20));
			  jLabel5.setText("Mode");
			  jLabel4 = new JLabel();
			  jLabel4.setBounds(new Rectangle(150, 246, 170, 20));
			  jLabel4.setText("Niveau s\u00e9curit\u00e9");
			  jLabel3 = new JLabel();
			  jLabel3.setBounds(new Rectangle(5, 5, 135, 20));
			  jLabel3.setText("Choix d'un systeme");
			  jLabel2 = new JLabel();
			  jLabel2.setBounds(new Rectangle(150, 146, 170, 20));
			  jLabel2.setText("Systemes \u00e0 \u00e9viter");
			  jLabel1 = new JLabel();
			  jLabel1.setBounds(new Rectangle(150, 25, 151, 20));
			  jLabel1.setText("Arriv\u00e9e :");
			  jLabel = new JLabel();
			  jLabel.setBounds(new Rectangle(150, 5, 170, 20));
			  jLabel.setText("D\u00e9part :");
			  jContentPane = new JPanel();
			  // A null layout means each component's setBounds decides where it goes, and the
			  // window cannot be resized.
			  jContentPane.setLayout(null);
			  jContentPane.add(getJTextField(), null);
			  jContentPane.add(getJButton(), null);
			  jContentPane.add(getJScrollPane(), null);
			  jContentPane.add(getJButton1(), null);
			  jContentPane.add(jLabel, null);
			  jContentPane.add(jLabel1, null);
			  jContentPane.add(jLabel2, null);
			  jContentPane.add(getJScrollPane1(), null);
			  jContentPane.add(getJButton2(), null);
			  jContentPane.add(jLabel3, null);
			  jContentPane.add(jLabel4, null);
			  jContentPane.add(getJRadioButton(), null);
			  jContentPane.add(getJRadioButton1(), null);
			  jContentPane.add(getJRadioButton2(), null);
			  jContentPane.add(jLabel5, null);
			  jContentPane.add(getJRadioButton3(), null);
			  jContentPane.add(getJRadioButton4(), null);
			  jContentPane.add(getJRadioButton5(), null);
			  jContentPane.add(getJButton3(), null);
			  jContentPane.add(getJScrollPane2(), null);
			  jContentPane.add(jLabel6, null);
			  jContentPane.add(jLabel7, null);
			  jContentPane.add(getJCheckBox(), null);
			  jContentPane.add(getJButton4(), null);
			  jContentPane.add(getJButton5(), null);
			  jContentPane.add(jLabel8, null);
			  jContentPane.add(getJScrollPane3(), null);
			  jContentPane.add(getJButton6(), null);
			  // The groups are built after the radio getters have created the buttons. One group
			  // keeps the three security choices exclusive and the other keeps the three mode
			  // choices exclusive.
			  jButtonGroup = new ButtonGroup();
			  jButtonGroup.add(jRadioButton);
			  jButtonGroup.add(jRadioButton1);
			  jButtonGroup.add(jRadioButton2);
			  jButtonGroupMode = new ButtonGroup();
			  jButtonGroupMode.add(jRadioButton3);
			  jButtonGroupMode.add(jRadioButton4);
			  jButtonGroupMode.add(jRadioButton5);
		  }
		  return jContentPane;
	  }
  
}
