/*
 * Tests build a fresh applet in inicia, call init() through a stub that answers only WIDTH and
 * HEIGHT, and press buttons with dispatchEvent so that Accion routes each event. The motion runs
 * on Hilo's thread, so tests poll with espera until canvas values change or the thread parks in
 * wait(). Each test then checks button states, labels and the canvas's positions or rejected
 * inputs.
 */
package cm2;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import java.applet.AppletContext;
import java.applet.AppletStub;
import java.awt.BorderLayout;
import java.awt.Button;
import java.awt.event.ActionEvent;
import java.awt.event.FocusEvent;
import java.awt.event.FocusListener;
import java.net.URL;
import java.util.function.BooleanSupplier;

import org.junit.Before;
import org.junit.Test;

/**
 * The applet initialised as its host does it. The buttons are pressed by dispatching an
 * ActionEvent to each, so what runs is the wiring of jbInit and Accion.
 */
public class CmApplet2Test {

	CmApplet2 applet;
	MiCanvas canvas;

	@Before
	public void inicia() {
		applet=new CmApplet2();
		applet.setStub(new AppletStub() {
			public String getParameter(String nombre) {
				return nombre.equals("WIDTH") ? "700" : nombre.equals("HEIGHT") ? "450" : null;
			}
			public boolean isActive() { return true; }
			public URL getDocumentBase() { return null; }
			public URL getCodeBase() { return null; }
			public AppletContext getAppletContext() { return null; }
			public void appletResize(int ancho, int alto) { }
		});
		// start() is never called, yet arranque expects hilo alive, so init() itself must start
		// the thread.
		applet.init();
		canvas=applet.canvas;
	}

	void pulsa(Button boton) {
		boton.dispatchEvent(new ActionEvent(boton, ActionEvent.ACTION_PERFORMED, boton.getLabel()));
	}

	//espera a que se cumpla la condición, como mucho 30 s
	void espera(BooleanSupplier condicion) throws InterruptedException {
		long fin=System.currentTimeMillis()+30000;
		while(!condicion.getAsBoolean()){
			// A stuck condition fails the test after 30 s instead of looping forever; polling is
			// every 5 ms.
			assertTrue("tiempo agotado", System.currentTimeMillis()<fin);
			Thread.sleep(5);
		}
	}

	//el hilo espera un mensaje: nada se mueve
	boolean quieto() {
		// WAITING means Hilo's untimed wait() with msg 0; during sleep(pausa) between steps the
		// state is TIMED_WAITING, so a moving run never counts as still.
		return applet.hilo.getState()==Thread.State.WAITING;
	}

	@Test
	public void arranque() {
		assertSame(canvas, ((BorderLayout)applet.getLayout()).getLayoutComponent(BorderLayout.CENTER));
		assertTrue(applet.hilo.isAlive());
		assertTrue(applet.btnEmpieza.isEnabled());
		assertFalse(applet.btnPausa.isEnabled());
		assertFalse(applet.btnPaso.isEnabled());
	}

	@Test
	public void empiezaPausaContinua() throws InterruptedException {
		applet.textMasa_sup.setText("1.5");  //masa decimal
		pulsa(applet.btnEmpieza);
		espera(() -> canvas.t>0);
		pulsa(applet.btnPausa);
		espera(this::quieto);
		double t=canvas.t, w=canvas.frecAngular;
		assertEquals(canvas.G*t*t/2+canvas.kA*(1-Math.cos(w*t)), canvas.yA, 1e-9);
		// With masses 1.5 and 4 (sum 5.5) the cosine terms cancel only if 1.5*kA equals 4*kB,
		// leaving 4d/5.5 plus free fall.
		assertEquals(canvas.d+canvas.G*t*t/2-canvas.kB*(1-Math.cos(w*t)), canvas.yB, 1e-9);
		// el centro de masas cae libremente
		assertEquals(4*canvas.d/5.5+canvas.G*t*t/2, (1.5*canvas.yA+4*canvas.yB)/5.5, 1e-9);
		// A second press resumes, and the label goes back from "Continua" to "  Pausa  ".
		pulsa(applet.btnPausa);
		assertEquals("  Pausa  ", applet.btnPausa.getLabel());
		espera(() -> canvas.yA>canvas.altura && quieto());
		assertTrue(canvas.t>t);
	}

	@Test
	public void paso() throws InterruptedException {
		pulsa(applet.btnEmpieza);
		// Paso right after Empieza should stop the run after a step, well before yA reaches
		// altura.
		pulsa(applet.btnPaso);
		espera(() -> canvas.t>0 && quieto());
		assertTrue(canvas.yA<canvas.altura);  //parado por Paso, no al llegar al suelo
		assertEquals("Continua", applet.btnPausa.getLabel());
		double t=canvas.t;
		pulsa(applet.btnPaso);
		espera(() -> canvas.t!=t && quieto());
		// Each further Paso advances time by exactly one dt.
		assertEquals(t+canvas.dt, canvas.t, 1e-12);
	}

	@Test
	public void muelleBlando() {
		applet.textConstante.setText("30");
		pulsa(applet.btnEmpieza);
		// A spring constant of 30 is refused: the error flag is set, no message reaches the
		// thread, and time stays 0.
		assertTrue(canvas.bError);
		assertEquals(0, applet.hilo.msg);
		assertEquals(0, canvas.t, 0);
		assertFalse(applet.btnPaso.isEnabled());
		// rechazado en plena simulación: sigue con los valores aceptados
		applet.textConstante.setText("50");
		pulsa(applet.btnEmpieza);
		double kA=canvas.kA, d=canvas.d;
		applet.textConstante.setText("30");
		pulsa(applet.btnEmpieza);
		assertEquals(kA, canvas.kA, 0);
		assertEquals(d, canvas.d, 0);
	}

	@Test
	public void validaDouble() {
		FocusListener[] oyentes=applet.textConstante.getFocusListeners();
		// The last focus listener is taken as the ValidaDouble instance.
		FocusListener valida=oyentes[oyentes.length-1];
		valida.focusGained(new FocusEvent(applet.textConstante, FocusEvent.FOCUS_GAINED));
		applet.textConstante.setText("");
		valida.focusLost(new FocusEvent(applet.textConstante, FocusEvent.FOCUS_LOST));
		// Empty text fails Double.valueOf, so the text from focusGained comes back.
		assertEquals("50", applet.textConstante.getText());
		applet.textConstante.setText("62.5");
		valida.focusLost(new FocusEvent(applet.textConstante, FocusEvent.FOCUS_LOST));
		assertEquals("62.5", applet.textConstante.getText());
	}
}
