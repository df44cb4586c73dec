/*
 * Stand-in for the applet viewer, the host that a browser or appletviewer was. It takes the
 * applet's class name and NAME=VALUE parameters, answers them through getParameter, puts the
 * applet in a window of WIDTH x HEIGHT, calls init() and start(), and exits when the window closes.
 *   java -cp target/classes stubs/AppletViewer.java cm2.CmApplet2 WIDTH=700 HEIGHT=450
 */
import java.applet.Applet;
import java.applet.AppletContext;
import java.applet.AppletStub;
import java.awt.Dimension;
import java.awt.Frame;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.net.URL;
import java.util.HashMap;
import java.util.Map;

public class AppletViewer implements AppletStub {

	Map<String,String> param=new HashMap<>();   //parámetros del applet

	public static void main(String[] args) throws Exception {
		AppletViewer visor=new AppletViewer();
		for(int i=1;i<args.length;i++){
			String[] par=args[i].split("=",2);
			visor.param.put(par[0],par[1]);
		}
		Applet applet=(Applet)Class.forName(args[0]).getDeclaredConstructor().newInstance();
		applet.setStub(visor);
		Frame marco=new Frame(args[0]);
		marco.addWindowListener(new WindowAdapter(){
			public void windowClosing(WindowEvent e){
				System.exit(0);
			}
		});
		applet.setPreferredSize(new Dimension(Integer.parseInt(visor.getParameter("WIDTH")),
				Integer.parseInt(visor.getParameter("HEIGHT"))));
		marco.add(applet);
		applet.init();
		applet.start();
		marco.pack();
		marco.setVisible(true);
	}

	public String getParameter(String nombre){
		return param.get(nombre);
	}

	public boolean isActive(){
		return true;
	}

	public URL getDocumentBase(){
		return null;
	}

	public URL getCodeBase(){
		return null;
	}

	public AppletContext getAppletContext(){
		return null;
	}

	public void appletResize(int ancho, int alto){
	}
}
