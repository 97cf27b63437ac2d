/*
 * Builds a Swing test window that passes the JSON typed into it to a shared BusCom instance and
 * shows the reply in a read-only area. main first asks BusCom for its library version, then calls
 * createAndShowGUI, which fills the static component fields, and only then attaches listeners to
 * those fields. On each button press, checkDeviceOperationCommand classifies the request. An empty
 * IP field chooses the cloud path and a filled one the local path. Tokens found in grantAccess or
 * getAccessToken replies are stored back into busCom so that later device commands can pass its
 * checks.
 */
package com.fennotix;

import com.main.BusCom;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.image.BufferedImage;
import java.io.IOException;
import java.io.InputStream;

import javax.imageio.ImageIO;
import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTextArea;
import javax.swing.JTextField;
import javax.swing.SwingConstants;
import javax.swing.event.DocumentEvent;
import javax.swing.event.DocumentListener;

import org.json.JSONObject;

/**
 * Every component is held in a static field so the anonymous listeners in main can reach it; main
 * builds a separate JFrame rather than an instance of this class.
 */
public class LibTest extends JFrame {
	static JLabel header;
	static JLabel footer;
	static JTextField inputIPAddress;
	static JButton executeButton;
	static JTextArea jsonInput;
	static JLabel jsonIpLabel;
	static JTextArea jsonOutput;
	static JLabel jsonOpLabel;
	/**
	 * Overwritten from the IP field on every button press.
	 */
	public static String ipAddress;
	static JLabel ipAddrLabel;
	static JTextField devUuid;
	static JLabel uuidLabel;
	static JScrollPane scrollPane;
	static String version;
	/**
	 * Holds the access token, cid, uuid and url that the button listener sets, so they carry over
	 * from one press to the next for the life of the process; it is built with the SLBNetwork
	 * class from this package.
	 */
	public static BusCom busCom = new BusCom(new SLBNetwork());

	public static void main(String[] args) {
		// The reply must parse as JSON and contain a "version" string, otherwise JSONObject throws
		// and main stops before any window is built.
		JSONObject versionObj = new JSONObject(busCom.getLibVersion("{\"getLibVersion\":{\"version\":\"?\"}}"));
		version = versionObj.getString("version");
		// Must run before the lines below, because createAndShowGUI is what assigns jsonInput,
		// jsonOutput and executeButton, and the window title reads version, set just above.
		createAndShowGUI();
		System.out.println("Library Version is::" + version);
		jsonInput.setLineWrap(true);
		jsonInput.setWrapStyleWord(true);
		jsonOutput.setLineWrap(true);
		jsonOutput.setWrapStyleWord(true);
		scrollPane = new JScrollPane();
		scrollPane.setEnabled(true);
		scrollPane.createHorizontalScrollBar();
		executeButton.addActionListener(new ActionListener() {
			@Override
			public void actionPerformed(ActionEvent e) {
				// The fields are read at press time, so edits made between presses are used.
				ipAddress = inputIPAddress.getText();
				String requestJB = jsonInput.getText();
				String uuid = devUuid.getText();
				boolean localCommand = false;
				String result = ""; 
				String SLBUSCommandType = ""; 
				// Only an empty input is refused here; text made only of spaces passes both tests
				// and is sent.
				if (!"".equalsIgnoreCase(requestJB) && requestJB.isEmpty()==false) {
					try {
						jsonOutput.setText("Processing...");
						SLBUSCommandType = checkDeviceOperationCommand(requestJB);
						//check whether cmd is local command or not
						if (ipAddress.isEmpty() == true) {
							//cmd is cloud communication command 
							localCommand = false;
							 // A cloud device command needs a user access token, a cid and a uuid,
							 // checked in that order; the first one missing shows a message and
							 // returns without sending anything.
							 if ("deviceCommand".equals(SLBUSCommandType) == true) {
								if(busCom.getUserAccessToken() == "") {
									jsonOutput.setText("Access Token is missing\nUse \"GetAccessToken\" API to get it");
									JOptionPane.showMessageDialog(null, "Access Token is missing\nUse \"GetAccessToken\" API to get it");
									jsonInput.grabFocus();
									return;
								}
								if(busCom.getCid() == "") {
									jsonOutput.setText("DLM Token is missing\nUse \"GrantAccess\" API to get it");
									JOptionPane.showMessageDialog(null, "DLM Token is missing\nUse \"GrantAccess\" API to get it");
									jsonInput.grabFocus();
									return;
								}
								if(uuid.isEmpty()) {
									jsonOutput.setText("uuid is missing");
									JOptionPane.showMessageDialog(null, "uuid is missing\nUse \"uuid text field\" to enter it");
									jsonInput.grabFocus();
									return;
								}
								busCom.setUuid(uuid);
							}
						} else {
							//cmd is local communication command
							localCommand = true;	
							// The local path skips the user access token and needs only the cid
							// and a uuid.
							if ("deviceCommand".equals(SLBUSCommandType) == true) {
								if(busCom.getCid() == "") {
									jsonOutput.setText("DLM Token is missing\nUse \"GrantAccess\" API to get it");
									JOptionPane.showMessageDialog(null, "DLM Token is missing\nUse \"GrantAccess\" API to get it");
									jsonInput.grabFocus();
									return;
								}
								if(uuid.isEmpty()) {
									jsonOutput.setText("uuid is missing");
									JOptionPane.showMessageDialog(null, "uuid is missing\nUse \"uuid text field\" to enter it");
									jsonInput.grabFocus();
									return;
								}
								busCom.setUuid(uuid);
							}
							
							//set ip address to send local comm
							busCom.setUrl("http://"+ipAddress);
						}
						
						// Call BusCom
						if (localCommand == true) {
							// The command path is chosen by the IP field alone, not by the command
							// type.
							result = busCom.Command(requestJB);
						}
						else {
							result = busCom.CloudCommand(requestJB);
						}
						
						// For {"grantAccess":{"access_token":"t1"}} the value t1 becomes the cid
						// that device commands need; a reply that is not JSON makes JSONObject
						// throw, so the output shows the exception message instead of the reply.
						if ("grantAccess".equals(SLBUSCommandType)) {
							JSONObject grantAccessResponseObj = new JSONObject(result);
							if (grantAccessResponseObj.has("grantAccess")) {
								JSONObject accessTokenObj = grantAccessResponseObj.getJSONObject("grantAccess");
								if (accessTokenObj.has("access_token")) {
									String dlmAccessToken = accessTokenObj.get("access_token").toString();
									busCom.setCid(dlmAccessToken);
								}
							}
						} else if ("getAccessToken".equals(SLBUSCommandType)) {
							// Same capture as for grantAccess, but the token is stored as the user
							// access token that cloud device commands check first.
							JSONObject accessTokenResponseObj = new JSONObject(result);
							if (accessTokenResponseObj.has("getAccessToken")) {
								JSONObject accessTokenObj = accessTokenResponseObj.getJSONObject("getAccessToken");
								if (accessTokenObj.has("access_token")) {
									String UserAccessToken = accessTokenObj.get("access_token").toString();
									busCom.setUserAccessToken(UserAccessToken);
								}
							}
						}
						
						// The raw reply is shown as returned, whether or not a token was taken
						// from it.
						jsonOutput.setText(result);
					} catch (Exception ex) {
						// Any exception, including a failed parse of a token reply, replaces the
						// "Processing..." text with its message.
						jsonOutput.setText(ex.getMessage());
					}
				} else {
					JOptionPane.showMessageDialog(null, "Please enter valid input JASON");
					jsonInput.grabFocus();
				}
			}
		});

		// Clears the old reply on any edit, so a reply is never shown next to a request that has
		// since changed.
		jsonInput.getDocument().addDocumentListener(new DocumentListener() {

			@Override
			public void insertUpdate(DocumentEvent e) {
				jsonOutput.setText("");

			}

			@Override
			public void removeUpdate(DocumentEvent e) {
				jsonOutput.setText("");

			}

			@Override
			public void changedUpdate(DocumentEvent e) {
				jsonOutput.setText("");
			}
		});
	}

	/**
	 * Classifies a request by plain substring search over the whole text, values included, and the
	 * first match in this fixed order wins: a request containing both "grantAccess" and
	 * "getAccessToken" is "grantAccess", and a device command whose text holds "login" anywhere is
	 * treated as "login" and skips the token checks; anything unmatched is "deviceCommand".
	 */
	static String checkDeviceOperationCommand(String cmd) {
		String ret = "";
		if (cmd.contains("login")) {
			ret = "login";
		} else if (cmd.contains("grantAccess")) {
			ret = "grantAccess";
		} else if (cmd.contains("getAccessToken")) {
			ret = "getAccessToken";
		} else if (cmd.contains("getLibVersion")) {
			ret = "getLibVersion";
		} else if (cmd.contains("signUp")) {
			ret = "signUp";
		} else if (cmd.contains("manageUuid")) {
			ret = "manageUuid";
		} else if (cmd.contains("checkUuid")) {
			ret = "checkUuid";
		} else if (cmd.contains("authSI")) {
			ret = "authSI";
		} else if (cmd.contains("requestOtp")) {
			ret = "requestOtp";
		} else if (cmd.contains("registerWithOtp")) {
			ret = "registerWithOtp";
		} else {
			ret = "deviceCommand";
		}
		return ret;
	}
	
	/**
	 * Create the GUI and show it. For thread safety, this method should be invoked
	 * from the event-dispatching thread.
	 */
	static void createAndShowGUI() {
		// Create and set up the window.
		JFrame frame = new JFrame("SL-BUS Library Test App    Ver "+version);
		frame.setResizable(true);

		JPanel mainPanel = new JPanel();  
		mainPanel.setBackground(new Color(232, 232, 232));
		mainPanel.setForeground(new Color(0, 0, 0));
		mainPanel.setAutoscrolls(true);
		mainPanel.setEnabled(true);
		// mainPanel stacks three rows in one column (header at gridy 0, body at 1, footer at 2);
		// one constraints object is reused with gridy changed before each add, which works because
		// GridBagLayout copies the constraints when a component is added.
		mainPanel.setLayout(new GridBagLayout());
		mainPanel.revalidate();
		mainPanel.repaint();
		mainPanel.setVisible(true);
		GridBagConstraints mainPanelConstraint = new GridBagConstraints();
		mainPanelConstraint.gridy = 0;
		mainPanelConstraint.gridx = 0;
		
		JPanel headerPanel = new JPanel();  
		headerPanel.setBackground(new Color(232, 232, 232));
		headerPanel.setVisible(true);
		headerPanel.setLayout(new GridBagLayout());
		GridBagConstraints headerConstraint = new GridBagConstraints();
		headerConstraint.insets = new Insets(10, 20, 10, 20);
		headerConstraint.gridy = 0;
		headerConstraint.gridx = 0;
		BufferedImage VADLogo = null;
		// The logo is read from the classpath; an IOException is printed and the image stays null.
		try (InputStream VADLogoStream = LibTest.class.getResourceAsStream("/img/VADACTRO_Logo.png")) {
			VADLogo = ImageIO.read(VADLogoStream);
		} catch (IOException e) {
			e.printStackTrace();
		}
		ImageIcon VADicon = new ImageIcon(VADLogo);
		JLabel labelVAD = new JLabel(VADicon, SwingConstants.LEFT);
        headerPanel.add(labelVAD, headerConstraint);
        
		// The header row places a logo in column 0, the title in column 1 and a second logo in
		// column 2.
		headerConstraint.gridy = 0;
		headerConstraint.gridx = 1;
		header = new JLabel("SL-BUS Library Test App", SwingConstants.CENTER);
		header.setForeground(new Color(0, 0, 0));
		Font labelFont = header.getFont();

		// Set the label's font size to 22 and set the font style to bold.
		header.setFont(new Font(labelFont.getName(), Font.BOLD, 22));
		headerPanel.add(header, headerConstraint);
		
		headerConstraint.gridy = 0;
		headerConstraint.gridx = 2;
		BufferedImage SLBUSLogo = null;
		try (InputStream SLBUSLogoStream = LibTest.class.getResourceAsStream("/img/SL-BUS_Logo.png")) {
			SLBUSLogo = ImageIO.read(SLBUSLogoStream);
		} catch (IOException e) {
			e.printStackTrace();
		}
		ImageIcon SLBUSicon = new ImageIcon(SLBUSLogo);
		JLabel labelSLBUS = new JLabel(SLBUSicon, SwingConstants.RIGHT);
        headerPanel.add(labelSLBUS, headerConstraint);
		mainPanel.add(headerPanel, mainPanelConstraint);
		
		mainPanelConstraint.gridy = 1;
		mainPanelConstraint.gridx = 0;
		JPanel bodyPanel = new JPanel();
		bodyPanel.setVisible(true);
		bodyPanel.setLayout(new GridBagLayout());
		GridBagConstraints bodyConstraint = new GridBagConstraints();
		// The body grid keeps labels in column 0 and inputs in column 1, with rows 0 to 4 holding
		// the IP field, UUID field, JSON input, button and JSON output.
		bodyConstraint.gridy = 0;
		bodyConstraint.gridx = 0;
		ipAddrLabel = new JLabel("IP Address");
		ipAddrLabel.setBackground(new Color(232, 232, 232));
		ipAddrLabel.setForeground(new Color(0, 0, 0));
		ipAddrLabel.setHorizontalAlignment(SwingConstants.RIGHT);
		bodyPanel.add(ipAddrLabel, bodyConstraint);
		bodyConstraint.gridx = 1;
		inputIPAddress = new JTextField(60);
		inputIPAddress.setName("inputIPAddress");
		inputIPAddress.setEnabled(true);
		inputIPAddress.setEditable(true);
		inputIPAddress.setForeground(new Color(0, 0, 0));
		inputIPAddress.setBackground(new Color(255, 255, 255));
		inputIPAddress.setHorizontalAlignment(SwingConstants.LEFT);
		// Whether this field is empty is what sends a command to the cloud rather than to the
		// local address.
		inputIPAddress.setToolTipText("Enter IP Address only for local communication");
		bodyPanel.add(inputIPAddress, bodyConstraint);
		
		bodyConstraint.gridy = 1;
		bodyConstraint.gridx = 0;
		uuidLabel = new JLabel("UUID");
		uuidLabel.setBackground(new Color(232, 232, 232));
		uuidLabel.setForeground(new Color(0, 0, 0));
		uuidLabel.setHorizontalAlignment(SwingConstants.RIGHT);
		bodyPanel.add(uuidLabel, bodyConstraint);
		bodyConstraint.gridx = 1;
		devUuid = new JTextField(60);
		devUuid.setName("UUID");
		devUuid.setEnabled(true);
		devUuid.setEditable(true);
		devUuid.setForeground(new Color(0, 0, 0));
		devUuid.setBackground(new Color(255, 255, 255));
		devUuid.setHorizontalAlignment(SwingConstants.LEFT);
		devUuid.setToolTipText("Enter the uuid of SL-BUS device");
		bodyPanel.add(devUuid, bodyConstraint);
		
		bodyConstraint.gridy = 2;
		bodyConstraint.gridx = 0;
		jsonIpLabel = new JLabel("JSON Input");
		jsonIpLabel.setBackground(new Color(232, 232, 232));
		jsonIpLabel.setForeground(new Color(0, 0, 0));
		jsonIpLabel.setHorizontalAlignment(SwingConstants.RIGHT);
		bodyPanel.add(jsonIpLabel, bodyConstraint);
		bodyConstraint.gridx = 1;
		jsonInput = new JTextArea(8, 60);
		jsonInput.setForeground(new Color(0, 0, 0));
		jsonInput.setBackground(new Color(255, 255, 255));
		jsonInput.setEnabled(true);
		jsonInput.setEditable(true);
		jsonInput.setToolTipText("Enter input json object for desire operation");
		JScrollPane scrollPaneInput = new JScrollPane(jsonInput);
		// GridBagLayout sizes the pane during pack from the text area's preferred size of 8 rows
		// by 60 columns.
		scrollPaneInput.setBounds(0, 0, jsonInput.getWidth(), jsonInput.getHeight()); // setBounds(x-position,y-position,width,height)
		bodyPanel.add(scrollPaneInput, bodyConstraint);
		
		bodyConstraint.gridy = 3;
		// The button sits in column 1 under the input, inside its own panel so its 20-pixel insets
		// pad only the button.
		bodyConstraint.gridx = 1;
		JPanel buttonPanel = new JPanel();
		buttonPanel.setBackground(new Color(232, 232, 232));
		buttonPanel.setForeground(new Color(0, 0, 0));
		buttonPanel.setEnabled(true);
		buttonPanel.setLayout(new GridBagLayout());
		GridBagConstraints btnPanelConstraint = new GridBagConstraints();
		btnPanelConstraint.insets = new Insets(20, 20, 20, 20);
		btnPanelConstraint.gridy = 0;
		btnPanelConstraint.gridx = 0;
		executeButton = new JButton("Cmd Exe");
		executeButton.setBackground(new Color(232, 232, 232));
		executeButton.setForeground(new Color(0, 0, 0));
		executeButton.setToolTipText("Command Execution");
		buttonPanel.add(executeButton,btnPanelConstraint);
		bodyPanel.add(buttonPanel,bodyConstraint);
		
		bodyConstraint.gridy = 4;
		bodyConstraint.gridx = 0;
		jsonOpLabel = new JLabel("  JSON Output");
		jsonOpLabel.setBackground(new Color(232, 232, 232));
		jsonOpLabel.setForeground(new Color(0, 0, 0));
		jsonOpLabel.setHorizontalAlignment(SwingConstants.RIGHT);
		bodyPanel.add(jsonOpLabel, bodyConstraint);
		bodyConstraint.gridx = 1;
		jsonOutput = new JTextArea(12, 60);
		jsonOutput.setForeground(new Color(0, 0, 0));
		jsonOutput.setBackground(new Color(255, 255, 255));
		jsonOutput.setEnabled(true);
		// Only the listeners write here; the user cannot edit the reply.
		jsonOutput.setEditable(false);
		jsonOutput.setToolTipText("Response from SL-BUS library");
		jsonOutput.setAutoscrolls(true);
		JScrollPane scrollPaneOutput = new JScrollPane(jsonOutput);
		scrollPaneOutput.setBounds(0, 0, jsonOutput.getWidth(), jsonOutput.getHeight()); // setBounds(x-position,y-position,width,height)
		bodyPanel.add(scrollPaneOutput, bodyConstraint);
		mainPanel.add(bodyPanel, mainPanelConstraint);

		mainPanelConstraint.gridy = 2;
		mainPanelConstraint.gridx = 0;
		JPanel footerPanel = new JPanel();
		footerPanel.setVisible(true); 
		footerPanel.setBackground(new Color(232, 232, 232));
		footer = new JLabel("Northwind Confidential \u00a9 2023. All rights reserved.");
		footer.setMaximumSize(new Dimension(-1, -1));
		footer.setMinimumSize(new Dimension(-1, -1));
		footer.setForeground(new Color(0, 0, 0));
		footer.setHorizontalAlignment(SwingConstants.RIGHT);
		footer.setHorizontalTextPosition(SwingConstants.RIGHT);
		footer.setVerticalTextPosition(SwingConstants.CENTER);
		footerPanel.add(footer);
		mainPanel.add(footerPanel, mainPanelConstraint);

		frame.setContentPane(mainPanel);
		// Closing the window ends the JVM.
		frame.setDefaultCloseOperation(JFrame.EXIT_ON_CLOSE);
		frame.setLocation(300, 100);
		// Display the window.
		frame.pack();
		// pack above has already sized the frame from its components' preferred sizes before it is
		// shown.
		frame.setVisible(true);
	}
}
