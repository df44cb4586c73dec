package cm2;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Listener of the three buttons: hands each event to the applet's handler of the button that
 * sent it.
 */
public class Accion implements ActionListener {

	CmApplet2 parent;     //referencia al applet

	//Construir el oyente
	public Accion(CmApplet2 applet) {
		parent=applet;
	}

	public void actionPerformed(ActionEvent e) {
		Object boton=e.getSource();
		if(boton==parent.btnEmpieza)
			parent.btnEmpieza_actionPerformed(e);
		else if(boton==parent.btnPausa)
			parent.btnPausa_actionPerformed(e);
		else if(boton==parent.btnPaso)
			parent.btnPaso_actionPerformed(e);
	}
}
