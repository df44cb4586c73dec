/*
 * An applet that builds the controls for a two-mass spring simulation: fields for the spring
 * constant and both masses, and Empieza, Pausa and Paso buttons. MiCanvas fills the centre and a
 * Hilo thread is started once the layout is built. The button handlers read the fields, pass the
 * values to canvas.setNuevo and send numeric messages to the thread through putMsg. bPausa records
 * whether the Pausa button currently sends a pause (true) or a continue (false).
 */
package cm2;

import java.applet.Applet;
import java.awt.BorderLayout;
import java.awt.Button;
import java.awt.Color;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.Label;
import java.awt.Panel;
import java.awt.TextField;
import java.awt.event.ActionEvent;

public class CmApplet2 extends Applet {
	Panel bevelPanel1 = new Panel();
	Panel bevelPanel6 = new Panel();
	Panel bevelPanel9 = new Panel();
	FlowLayout flowLayout2 = new FlowLayout();
	FlowLayout flowLayout5 = new FlowLayout();
	Label labelControl1 = new Label();
	TextField textConstante = new TextField();
	Button btnEmpieza = new Button();
	Button btnPausa = new Button();
	Button btnPaso = new Button();
	Panel bevelPanel5 = new Panel();
	Panel bevelPanel8 = new Panel();
	Panel bevelPanel10 = new Panel();
	Label label1 = new Label();
	TextField textMasa_sup = new TextField();
	Label label2 = new Label();
	TextField textMasa_inf = new TextField();
	FlowLayout flowLayout4 = new FlowLayout();
	FlowLayout flowLayout6 = new FlowLayout();
	BorderLayout borderLayout3 = new BorderLayout();
	Panel bevelPanel3 = new Panel();

	Hilo hilo;
	MiCanvas canvas;
	BorderLayout borderLayout1 = new BorderLayout();
	BorderLayout borderLayout2 = new BorderLayout();
	BorderLayout borderLayout4 = new BorderLayout();
	/**
	 * Starts true while nothing runs, which is harmless because Pausa and Paso begin disabled.
	 */
	boolean bPausa=true;

	//Construir el applet
	public CmApplet2() {
	}

	//Inicializar componentes
	public void init() {
		try {
			jbInit();
		} catch(Exception e) {
			e.printStackTrace();
		}
	}

	//Inicializar componentes
	public void jbInit() throws Exception {

	    // The WIDTH and HEIGHT applet parameters must be integers; otherwise parseInt throws, init
	    // prints the trace, and the rest of the layout is never built.
	    int ancho=Integer.parseInt(getParameter("WIDTH"));
    	int alto=Integer.parseInt(getParameter("HEIGHT"));
    	setSize(new Dimension(ancho,alto));

		// The canvas is created before the thread; both get this applet, and MiCanvas.mover later
		// reaches the thread through parent.hilo.
		canvas=new MiCanvas(this);  	// definir Canvas
		hilo=new Hilo(this);	//definir hilo
	    bevelPanel1.setBackground(Color.lightGray);
		bevelPanel9.setBackground(Color.gray);
		bevelPanel1.setLayout(borderLayout2);
		bevelPanel9.setLayout(flowLayout5);
		bevelPanel6.setLayout(flowLayout2);
		setLayout(borderLayout4);
		flowLayout2.setVgap(1);
		flowLayout5.setVgap(1);

		labelControl1.setText("Constante muelle(N/m)");
		textConstante.setColumns(4);
		textConstante.setText("50");
		// A single ValidaDouble instance serves all three text fields.
		ValidaDouble valDouble = new ValidaDouble();
		textConstante.addFocusListener(valDouble);   //sólo números reales
		textMasa_sup.addFocusListener(valDouble);   //sólo números reales
		textMasa_inf.addFocusListener(valDouble);   //sólo números reales


		// A single Accion instance is registered on all three buttons.
		Accion accion=new Accion(this);
		btnEmpieza.addActionListener(accion);
		btnPaso.addActionListener(accion);
		btnPausa.addActionListener(accion);


		btnEmpieza.setLabel("Empieza");
		btnPaso.setLabel("Paso");
		bevelPanel5.setLayout(borderLayout3);
		bevelPanel10.setLayout(flowLayout6);
		bevelPanel8.setLayout(flowLayout4);
		label1.setText("Masa superior(kg)");
		textMasa_sup.setText("1");
		textMasa_sup.setColumns(3);
		label2.setText("Masa inferior(kg)");
		textMasa_inf.setText("4");
		textMasa_inf.setColumns(3);
  		flowLayout4.setAlignment(FlowLayout.RIGHT);
  	 	flowLayout4.setVgap(1);
  		flowLayout6.setAlignment(FlowLayout.RIGHT);
  		flowLayout6.setVgap(1);
  		bevelPanel3.setLayout(borderLayout1);
  		btnPausa.setLabel("  Pausa  ");
		this.add(bevelPanel1, BorderLayout.SOUTH);
		this.add(canvas, BorderLayout.CENTER);
		bevelPanel1.add(bevelPanel5, BorderLayout.CENTER);
		bevelPanel5.add(bevelPanel8, BorderLayout.CENTER);
		bevelPanel8.add(label1, null);
		bevelPanel8.add(textMasa_sup, null);
		bevelPanel5.add(bevelPanel10, BorderLayout.SOUTH);
		bevelPanel10.add(label2, null);
		bevelPanel10.add(textMasa_inf, null);
		bevelPanel1.add(bevelPanel3, BorderLayout.EAST);
		bevelPanel3.add(bevelPanel9,  BorderLayout.SOUTH);
		bevelPanel9.add(btnEmpieza, null);
		bevelPanel9.add(btnPausa, null);
		bevelPanel9.add(btnPaso, null);
		bevelPanel3.add(bevelPanel6, BorderLayout.CENTER);
		bevelPanel6.add(labelControl1, null);
		bevelPanel6.add(textConstante, null);


		// The thread starts at once, but only Empieza is usable until setNuevo accepts a
		// configuration.
		btnPausa.setEnabled(false);
		btnPaso.setEnabled(false);
		hilo.start();

  	}


  //Botón Empieza
  void btnEmpieza_actionPerformed(ActionEvent e) {
    // Double.valueOf throws NumberFormatException on text it cannot parse, such as an empty field,
    // and this handler does not catch it.
    double cte=Double.valueOf(textConstante.getText()).doubleValue();
    // Masses are real numbers, as ValidaDouble accepts them.
    double mA=Double.valueOf(textMasa_sup.getText()).doubleValue();
    double mB=Double.valueOf(textMasa_inf.getText()).doubleValue();
    // The canvas rejects a spring too soft for the masses. Focus returns to the constant, the
    // buttons stay as they were, and message 2 is not sent.
    if(canvas.setNuevo(cte,mA,mB)==false){
    	textConstante.requestFocus();
    	textConstante.selectAll();
    	return;
    }
    // Reached only when the spring is accepted. With the defaults cte=50, mA=1 and mB=4, d=1.784,
    // kA=0.6272 and kB=0.1568, so 2kA=1.2544 does not exceed d−2kB=1.4704.
    btnPausa.setEnabled(true);
	btnPaso.setEnabled(true);
    btnPausa.setLabel("  Pausa  ");
    // Puts the toggle back into pause mode so that the label and the flag match the running state
    // that message 2 asks for.
    bPausa=true;
    hilo.putMsg(2); //enviar msg 2:continúa
   }

  //Botón Paso
  void btnPaso_actionPerformed(ActionEvent e) {
  	hilo.putMsg(1);
  	// Stepping leaves the toggle in continue mode, so the next Pausa click sends message 2.
  	btnPausa.setLabel("Continua");
  	bPausa=false;
  }


  //Botón Pausa
  void btnPausa_actionPerformed(ActionEvent e) {
  	// The flag and the label flip together on each click, which keeps message 0 and message 2
  	// alternating.
  	if (bPausa){
  		hilo.putMsg(0); //enviar msg 0: pausa
    	btnPausa.setLabel("Continua");
    	bPausa=false;
    }
    else{
    	btnPausa.setLabel("  Pausa  ");
    	hilo.putMsg(2); //enviar msg 2: continua
    	bPausa=true;
    }

  }

  //Get Applet information
  public String getAppletInfo() {
    return "(C) Nombre Apellido. Universidad Ejemplo (España)";
  }

}
