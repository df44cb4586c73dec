package cm2;

/**
 * Thread that moves the simulation: it waits for a message, then putMsg(2) calls canvas.mover()
 * step after step, putMsg(1) makes a single step and putMsg(0) pauses.
 */
public class Hilo extends Thread {

	CmApplet2 parent;     //referencia al applet
	int msg=0;            //último mensaje recibido
	final long pausa=20;  //milisegundos entre pasos

	//Construir el hilo
	public Hilo(CmApplet2 applet) {
		parent=applet;
	}

	//recibir un mensaje del applet o del canvas
	public synchronized void putMsg(int msg){
		this.msg=msg;
		notify();
	}

	public void run(){
		try{
			while(true){
				synchronized(this){
					while(msg==0) wait();  //pausa: espera el siguiente mensaje
					if(msg==1) msg=0;      //un solo paso
				}
				parent.canvas.mover();
				sleep(pausa);
			}
		}catch(InterruptedException e){
		}
	}
}
