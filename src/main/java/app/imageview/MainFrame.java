/*
 * Main desktop window of the image viewer: it builds the File and Help menus, restores and saves
 * window geometry and the last chosen directory in a properties file under the user's home, and
 * opens images as ImageWindow internal frames. Files arrive through the Open dialog or by drag and
 * drop, and both paths end in openFiles. openFiles reuses an already-open window for the same path
 * and gathers every failure into a single error dialog. The settings object is handed to each
 * ImageWindow, and its contents at exit are written out by saveSettings.
 */
package app.imageview;

import app.ui.DesktopWindow;
import app.ui.ExtensionFilter;
import app.ui.FileUtils;
import app.ui.ImagePreview;
import app.ui.ListeningMenu;
import app.ui.ListeningMenuItem;
import app.ui.LocalizedStrings;
import app.ui.TypedProperties;

import java.awt.Frame;
import java.awt.Image;
import java.awt.datatransfer.DataFlavor;
import java.awt.datatransfer.Transferable;
import java.awt.datatransfer.UnsupportedFlavorException;
import java.awt.dnd.DropTargetDragEvent;
import java.awt.dnd.DropTargetDropEvent;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.ComponentAdapter;
import java.awt.event.ComponentEvent;
import java.awt.event.KeyEvent;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.net.URL;
import java.util.List;
import java.util.Properties;

import javax.swing.ImageIcon;
import javax.swing.JFileChooser;
import javax.swing.JInternalFrame;
import javax.swing.JMenuBar;
import javax.swing.JOptionPane;
import javax.swing.JTextArea;
import javax.swing.KeyStroke;

public class MainFrame extends DesktopWindow {
	static public final String version = "1.2.1";
	static public final String homepageUrl = "http://author.example/";

	// Windows, GUI
	private ListeningMenu fileMenu = new ListeningMenu(this);
	private ListeningMenuItem openItem = new ListeningMenuItem(this);
	private ListeningMenuItem exitItem = new ListeningMenuItem(this);
	private ListeningMenu helpMenu = new ListeningMenu(this);
	private ListeningMenuItem aboutItem = new ListeningMenuItem(this);

	private LocalizedStrings strings;

	JFileChooser fileChooser = new JFileChooser();
	/**
	 * Handed to every ImageWindow in openFiles; whatever it holds when saveSettings runs goes to
	 * the config file.
	 */
	private TypedProperties settings = new TypedProperties();
	/**
	 * Set by loadSettings and read by getConfigFilePath, so loading must run before any save.
	 */
	private String configDir;
	private static final String configFileName = "BGTester.ini";

	public MainFrame() {
		// The bundle name comes from the package, e.g. app.imageview.lang.StringData, and every
		// later localize call needs it set first.
		strings = new LocalizedStrings(getClass().getPackage().getName()
				+ ".lang.StringData");

		setTitle(strings.localize("Title"));

		setStatus(strings.localize("Title") + " v" + version + "  by "
				+ strings.localize("Author"));

		loadIcon();
		createMenus();
		// Must run before the geometry and chooser steps below, which read settings and fall back
		// to defaults (640x480 at 0,0) when keys are missing.
		loadSettings();

		// set window location and size
		setBoundedSize(settings.getInt("WindowWidth", 640), settings.getInt(
				"WindowHeight", 480));
		setBoundedLocation(settings.getInt("LocateX", 0), settings.getInt(
				"LocateY", 0));

		if (settings.getBoolean("WindowMax", false)) {
			setExtendedState(Frame.MAXIMIZED_BOTH);
		}

		setupFileChooser();

		// Only resizes are listened to, so a move alone does not update LocateX or LocateY until
		// the next resize.
		addComponentListener(new ComponentAdapter() {
			public void componentResized(ComponentEvent e) {
				saveWindowState();
			}
		});
	}

	protected void loadIcon() {
		// Looks up /app/imageview/image/icon.png on the classpath; a missing resource leaves the
		// default frame icon.
		URL icon = getClass().getResource(
				"/" + getClass().getPackage().getName().replace('.', '/')
						+ "/image/icon.png");
		if (icon == null)
			return;
		ImageIcon imageIcon = new ImageIcon(icon);
		// ImageIcon reports width -1 when decoding failed, so only a loaded image becomes the
		// icon.
		if (imageIcon.getIconWidth() > 0) {
			setIconImage(imageIcon.getImage());
		}
	}

	void loadSettings() {
		Properties p = System.getProperties();
		// E.g. <home>/app/imageview with slash separators; it is assigned before the directory
		// check, so getConfigFilePath has a value even if creation fails.
		configDir = p.get("user.home") + File.separator + getClass().getPackage().getName().replace('.', File.separatorChar);
		// If the directory cannot be ensured, settings stay empty and every getter returns its
		// default.
		if(!FileUtils.ensureDirectory(new File(configDir))){
			return;
		}
		try {
			// On first run the missing file throws FileNotFoundException, an IOException, which is
			// ignored so the defaults apply.
			FileInputStream in = new FileInputStream(getConfigFilePath());
			settings.load(in);
			in.close();
		} catch (IOException e) {
		}
	}

	String getConfigFilePath() {
		return configDir + File.separator + configFileName;
	}

	void setupFileChooser() {
		// set last selected directory
		String lastDirStr = settings.getString("LastSelectedDir", null);
		if (lastDirStr != null) {
			File lastDir = new File(lastDirStr);
			if (lastDir.exists() && lastDir.isDirectory()) {
				fileChooser.setCurrentDirectory(lastDir);
			}
		}

		ExtensionFilter pngFilter = new ExtensionFilter();
		pngFilter.addExtension("png");
		pngFilter.setDescription(strings.localize("FilterPng"));
		ExtensionFilter jpgFilter = new ExtensionFilter();
		jpgFilter.addExtension("jpg");
		jpgFilter.addExtension("jpeg");
		jpgFilter.setDescription(strings.localize("FilterJpg"));
		ExtensionFilter gifFilter = new ExtensionFilter();
		gifFilter.addExtension("gif");
		gifFilter.setDescription(strings.localize("FilterGif"));
		// Merges the png, jpg, jpeg and gif extensions from the three filters and is shown without
		// its extension list.
		ExtensionFilter allImageFilter = new ExtensionFilter();
		allImageFilter.addExtensionsFrom(pngFilter);
		allImageFilter.addExtensionsFrom(jpgFilter);
		allImageFilter.addExtensionsFrom(gifFilter);
		allImageFilter.setDescription(strings.localize("FilterAllImage"));
		allImageFilter.setShowExtensions(false);

		fileChooser.addChoosableFileFilter(pngFilter);
		fileChooser.addChoosableFileFilter(jpgFilter);
		fileChooser.addChoosableFileFilter(gifFilter);
		fileChooser.addChoosableFileFilter(allImageFilter);
		// With accept-all disabled, the chooser offers only these four filters.
		fileChooser.setAcceptAllFileFilterUsed(false);

		ImagePreview preview = new ImagePreview(fileChooser);
		// Only the first character of each localized string is used as a marker.
		preview.setWidthMarker(strings.localize("SizeInfoWidth").charAt(0));
		preview.setHeightMarker(strings.localize("SizeInfoHeight").charAt(0));
		preview.setSizeSeparator(strings.localize("SizeInfoMark").charAt(0));
		preview.setSmallLabel(strings.localize("SizeInfoEnlarge"));
		preview.setScaledLabel(strings.localize("SizeInfoReduce"));

		fileChooser.setAccessory(preview);
	}

	public void saveWindowState() {
		// A maximized window keeps its last normal geometry for the next start. Frame.NORMAL is 0,
		// so the second test holds for every state that is not fully maximized.
		if ((getExtendedState() & Frame.MAXIMIZED_BOTH) == Frame.MAXIMIZED_BOTH) {
			settings.setBoolean("WindowMax", true);
		} else if ((getExtendedState() & Frame.NORMAL) == Frame.NORMAL) {
			settings.setBoolean("WindowMax", false);
			settings.setInt("WindowWidth", getWidth());
			settings.setInt("WindowHeight", getHeight());
			settings.setInt("LocateX", getX());
			settings.setInt("LocateY", getY());
		}
	}

	/**
	 * Saves the settings each time it is asked and always answers true.
	 */
	protected boolean confirmExit() {
		saveSettings();
		return true;
	}

	public void saveSettings() {
		// Records the chooser's directory, which openFile moves to the last chosen file's parent.
		settings.setString("LastSelectedDir", fileChooser.getCurrentDirectory()
				.toString());

		try {
			// Write failures, such as a config directory that could not be created, are dropped
			// without notice.
			FileOutputStream out = new FileOutputStream(getConfigFilePath());
			settings.store(out, "Setting Data for BGTester");
			out.flush();
			out.close();
		} catch (IOException e) {
		}
	}

	protected void createMenus() {

		openItem.setText(strings.localize("FileOpen"));
		openItem.setActionCommand(strings.localize("FileOpenDesc"));
		openItem.setMnemonic(KeyEvent.VK_O);
		// Ctrl+O opens a file from anywhere in the frame; Exit gets a mnemonic but no accelerator.
		openItem.setAccelerator(KeyStroke.getKeyStroke(KeyEvent.VK_O,
				ActionEvent.CTRL_MASK));
		openItem.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				openFile();
			}
		});

		exitItem.setText(strings.localize("FileExit"));
		exitItem.setActionCommand(strings.localize("FileExitDesc"));
		exitItem.setMnemonic(KeyEvent.VK_X);
		exitItem.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				exitIfConfirmed();
			}
		});

		fileMenu.setText(strings.localize("File"));
		fileMenu.setActionCommand("");
		fileMenu.setMnemonic(KeyEvent.VK_F);
		fileMenu.add(openItem);
		fileMenu.addSeparator();
		fileMenu.add(exitItem);

		aboutItem.setText(strings.localize("HelpAbout"));
		aboutItem.setActionCommand(strings.localize("HelpAboutDesc"));
		aboutItem.setMnemonic(KeyEvent.VK_A);
		aboutItem.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				showAbout();
			}
		});

		helpMenu.setText(strings.localize("Help"));
		helpMenu.setActionCommand("");
		helpMenu.setMnemonic(KeyEvent.VK_H);
		helpMenu.add(aboutItem);

		// Expects DesktopWindow to have already installed a menu bar.
		JMenuBar jmb = getJMenuBar();
		jmb.add(fileMenu);
		jmb.add(helpMenu);
	}

	protected void openFile() {
		// Cancel or a dialog error leaves the chooser and the desktop unchanged.
		if (JFileChooser.APPROVE_OPTION != fileChooser.showOpenDialog(this)) {
			return;
		}

		File file = fileChooser.getSelectedFile();
		fileChooser.setCurrentDirectory(file.getParentFile()); // remember last
																// selected
																// directory

		File[] files = new File[1];
		files[0] = file;
		openFiles(files);
	}

	protected void openFiles(File[] files) {

		ImageWindow iFrame = null;
		JTextArea errorDetail = new JTextArea();

		for (int i = 0; i < files.length; ++i) {
			// An already-open path is not loaded again; its window is raised through
			// raiseWindow instead.
			iFrame = findOpenWindow(files[i]);
			if (iFrame != null) {
				// raise opened window
				iFrame.raiseWindow();
				continue;
			}

			try {
				// A construction failure of any kind is recorded, and the loop moves on to the
				// next file.
				iFrame = new ImageWindow(this, files[i], strings, settings);
			} catch (Exception e) {
				iFrame = null;
				errorDetail.append(strings.localize("MsgError_CreateWindow")
						+ '\n');
				errorDetail.append(files[i].getPath() + '\n');
				continue;
			}

			// A window whose image fails to load is disposed before it is shown, so only loaded
			// images reach the desktop.
			if (iFrame.loadImage()) {
				// open new window
				iFrame.showWindow();
				openFrame(iFrame);
			} else {
				iFrame.dispose();
				iFrame = null;
				errorDetail.append(strings.localize("MsgError_LoadFile") + '\n');
				errorDetail.append(files[i].getPath() + '\n');
			}
		}

		// Each failure adds two lines, the message and then the path; e.g. two bad files give one
		// dialog with four lines.
		if (errorDetail.getText().length() > 0) {
			showErrorDialog(new Object[] { errorDetail });
		}
	}

	protected ImageWindow findOpenWindow(File file) {
		// Every internal frame is cast to ImageWindow, so the desktop must hold only ImageWindow
		// frames.
		JInternalFrame[] iFrames = desktop.getAllFrames();
		for (int i = 0; i < iFrames.length; ++i) {
			ImageWindow opened = (ImageWindow) iFrames[i];
			// Compares path strings exactly, so a relative path and an absolute path to the same
			// file count as different windows.
			if (opened.getPath().equals(file.getPath())) {
				return opened;
			}
		}
		return null;
	}

	protected void showAbout() {
		Image icon = getIconImage();
		ImageIcon imageIcon = null;
		if (icon != null) {
			// A width of 48 with a height of -1 keeps the icon's aspect ratio.
			imageIcon = new ImageIcon(
					icon.getScaledInstance(48, -1, Image.SCALE_DEFAULT));
		}
		super.showAboutDialog(
				imageIcon,
				strings.localize("AboutDialogTitle"),
				strings.localize("Title"),
				strings.localize("VersionLabel") + " " + version, "by "
						+ strings.localize("Author"), homepageUrl);
	}

	// -------------------------------------------------------
	// custom method
	// -------------------------------------------------------

	public void refreshDesktop() {
		desktop.repaint();
	}

	public void showErrorText(String errorText) {
		showErrorDialog(new Object[] { errorText });
	}

	public void showErrorDialog(Object[] mes) {
		JOptionPane.showMessageDialog(this, mes,
				strings.localize("MsgTitle_Error"), JOptionPane.ERROR_MESSAGE);
	}

	// -------------------------------------------------------
	// DropTargetListener methods
	// -------------------------------------------------------

	public void drop(DropTargetDropEvent event) {
		try {
			Transferable t = event.getTransferable();

			// Only file lists are accepted; any other payload is reported and rejected.
			if (t.isDataFlavorSupported(DataFlavor.javaFileListFlavor)) {
				event.acceptDrop(event.getDropAction());

				List files = (List) t
						.getTransferData(DataFlavor.javaFileListFlavor);

				// openFiles reports its own failures, and the drop is marked complete either way.
				openFiles((File[]) files.toArray(new File[0]));

				// Mark that drop is completed
				event.getDropTargetContext().dropComplete(true);

			} else {
				showErrorText(strings.localize("MsgError_Unsupported"));
				event.rejectDrop();
			}

		} catch (IOException e) {
			showErrorText(strings.localize("MsgError_IOError"));
			event.rejectDrop();
		} catch (UnsupportedFlavorException e) {
			showErrorText(strings.localize("MsgError_Unsupported"));
			event.rejectDrop();
		}
	}

	public void dragEnter(DropTargetDragEvent event) {
		// Accepts every drag with its proposed action; flavors are checked only on drop.
		event.acceptDrag(event.getDropAction());
	}

}
