package cm2;

import java.awt.Canvas;
import java.awt.Color;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.Graphics;
import java.awt.Image;
import java.awt.Polygon;

/**
 * Draws the hanging spring with both blocks at the left and their positions against time at the
 * right. update draws through an off-screen buffer.
 */
public class MiCanvas extends Canvas{

	CmApplet2 parent;     //referencia al applet
	int wAncho; 			//ancho del canvas
	int wAlto; 				//alto del canvas
	int cAlto; 				//alto del carácter
	int cAncho; 				//ancho del carácter
	int orgX;				//origen del eje de ordenadas del dispositivo
	int orgY;				//origen del eje de abscisas del dispositivo
	int orgXgraf;			//origen del eje de ordenadas del gráfico
	int orgYgraf;			//origen del eje de abscisas del gráfico
	double escala; 			//num. pixels(y) /metro
	double escalaT; 			//num. pixels(x) /segundos
	final double G=9.8;  		//aceleración de la gravedad
	double mA=1;		 		//masa superior
	double mB=4;		 		//masa inferior
	final double longitud=1;		//longitud en reposo del muelle
	double cte=50.5;  		//cte del muelle (N/m)
	double d;		  		//distancia inicial
	double frecAngular;      //frecuencia angular
	double yA=0;	    		//posición del primer bloque (intervalo)
	double yB;	    			//posición del segundo bloque (intervalo)
	double kA; 				//en función de la cte del muelle y las masas
	double kB; 				//ídem
	double t;  				//tiempo
	final double dt=.005;  //intervalo de tiempo
	final double altura=10; //altura del intervalo
	double tMax;		//tiempo máximo
	final int N=10;   	//constante del número de espiras
	int []xMuelle= new int[13]; //dibujo del muelle
	int []yMuelle= new int[13];
	Polygon pol_A= new Polygon(); //posición del bloque A
	Polygon pol_B= new Polygon(); //posición del bloque B
	Polygon pol_CM= new Polygon(); //posición del CM
	boolean bError=false;         // activar mensaje de error
	Image imag;        //segundo buffer
	Graphics gBuffer;
	Dimension dim;

	//Construir el Canvas
	public MiCanvas(CmApplet2 applet) {
		parent=applet;
		//Posición inicial (condiciones iniciales)
		d=mB*G*longitud/cte+longitud;  //distancia inicial del bloque inferior
		yB=d;        				//intervalo inicial


		// Free-fall time over altura, sqrt(20/9.8) ≈ 1.43 s. It is only computed here, so every
		// run shares the same time axis.
		tMax=Math.sqrt(2*(altura-yA)/G);  //calculo el tiempo necesario para llegar al suelo

	    this.setBackground(Color.white);
	}



//Calcula el origen y la escala del dispositivo y gráfico

  void origenEscalas(Graphics g){
     // update does not call this, so update and setNuevo use the origins and scales from the last
     // paint.
     wAncho=getSize().width;
     wAlto=getSize().height;
     cAlto=g.getFontMetrics().getHeight();
     cAncho=g.getFontMetrics().stringWidth("0");

     // dispositivo
     orgX=10*cAncho;
     // The top margin leaves room for the time-axis labels drawn above orgY.
     orgY=cAlto+cAncho;
     orgXgraf=orgX+10*cAncho;
     // altura metres fill the height below orgY, e.g. (400-20)/10 = 38 px per metre.
     escala=(wAlto-orgY)/altura;
     escalaT=(wAncho-orgXgraf)/tMax;
  }
  //leer nuevo valor de la constante del muelle
  boolean setNuevo(double cte, double mA, double mB){
  	// Se calculan en locales: un muelle rechazado no cambia la simulación en curso.
  	double d=mB*G*longitud/cte+longitud;  	//distancia inicial del bloque inferior
  	// mA*kA equals mB*kB, so the oscillations cancel in the centre of mass, which falls freely.
  	double kA=mB*mB*G/(cte*(mA+mB));
  	double kB=mA*mB*G/(cte*(mA+mB));
  	bError=false;
	// The gap yB-yA shrinks to d-2(kA+kB) when the cosine reaches -1, and a negative gap means the
	// blocks cross. With the defaults 2*0.627 = 1.25 is below 1.784-0.314 = 1.47, so the run is
	// accepted.
	if(2*kA>d-2*kB){
		bError=true;
		repaint();
		return(false);
	}
  	this.mA=mA;
  	this.mB=mB;
  	this.d=d;
  	this.kA=kA;
  	this.kB=kB;
  	// Uses the reduced mass mA*mB/(mA+mB). For cte=50, mA=1, mB=4 this gives sqrt(250/4) ≈ 7.9
  	// rad/s.
  	frecAngular=Math.sqrt(cte*(mA+mB)/(mA*mB));
  	// posición inicial
  	yA=0;
  	yB=d;
  	// vacía los polígonos
  	pol_A.npoints=0;
  	pol_B.npoints=0;
  	pol_CM.npoints=0;
  	int x1=orgXgraf, y1=orgY;
  	pol_A.addPoint(x1,y1);
  	y1=orgY+(int)(yB*escala);
  	pol_B.addPoint(x1,y1);
  	y1=orgY+(int)((mA*yA+mB*yB)*escala/(mA+mB));
  	pol_CM.addPoint(x1,y1);

    t=0;


  repaint();
  return true;
  }


  // mover los bloques de acuerdo a la ley del movimiento
  void mover(){
  	int x1,y1;

	// calcula la posición del bloque
	t+=dt;    							//incremento el tiempo
	// Positions come from the closed form, so no error builds up over the steps.
	yA=G*t*t/2+ kA*(1-Math.cos(frecAngular*t));		//movimiento del bloque A
	yB=d+G*t*t/2-kB*(1-Math.cos(frecAngular*t));		//movimiento del bloque B
	x1=orgXgraf+(int)(t*escalaT);
	y1=orgY+(int)(yA*escala);
	pol_A.addPoint(x1,y1);
	y1=orgY+(int)(yB*escala);
	pol_B.addPoint(x1,y1);
	y1=orgY+(int)((mA*yA+mB*yB)*escala/(mA+mB));
	pol_CM.addPoint(x1,y1);

	//detener el hilo

	if(yA>altura)
		parent.hilo.putMsg(0);

	repaint();
  }

// Dibuja la parte izquierda del dispositivo
  void dispositivo(Graphics g){

     // intervalo
     g.setColor(Color.gray);
     // The grey strip across the top margin is the support the spring hangs from.
     g.fillRect(4*cAncho,0,10*cAncho,orgY);
     g.setColor(Color.black);
     g.drawLine(4*cAncho,0,4*cAncho,wAlto);
     int y1;

     String texto;


    // marcas horizontales eje Y
     for(int i=0;i<=altura;i++){
        	// One mark per metre, with minor marks every 0.2 m.
        	y1=orgY+(int)(i*escala);
        	g.drawLine(3*cAncho, y1, 4*cAncho, y1);
        	texto=String.valueOf(i);
        	g.drawString(texto, 3*cAncho-2*cAncho, y1+cAlto/2);
        	for(int j=1;j<5;j++){
           	   y1=orgY+(int)((i+(double)j/5)*escala);
        	   g.drawLine(4*cAncho, y1,4*cAncho-cAncho/2, y1);
        	}
     }
     //muelle


     dibujaMuelle(g);
  }
/**
 * longitud here is the field, the 1 m rest length.
 */
void dibujaMuelle(Graphics g){
     g.setColor(Color.black);
     int y1=orgY+(int)(escala*yA), y2=orgY+(int)(escala*yB);
     double dx=yB-yA-longitud; //elongación
     // Pixel length of each of the N coils.
     double unidad=(double)(y2-y1)/N;
     yMuelle[0]=y1;
     xMuelle[0]=orgX;
     // The zigzag half-width is two character widths, narrowed as the spring stretches.
     xMuelle[1]=xMuelle[0]+(-1)*(2*cAncho-(int)(cAncho*dx/(longitud*100)));  //elongación aumentada 100 veces
     yMuelle[1]=yMuelle[0]+(int)(unidad/2);
     // Points alternate right of orgX (even i) and left of it (odd i).
     for(int i=2; i<N+1; i++){
       yMuelle[i]=yMuelle[1]+(int)((i-1)*unidad);
       int sgn=((i%2)==0)?+1:-1;
       xMuelle[i]=xMuelle[0]+sgn*(2*cAncho-(int)(cAncho*dx/(longitud*100)));
     }
     // Two closing points run back to the axis and then down to the lower block.
     xMuelle[N+1]=xMuelle[0];
     yMuelle[N+1]=yMuelle[N]+(int)(unidad/2);
     xMuelle[N+2]=xMuelle[0];
     yMuelle[N+2]=y2;
     // The N+3 points must fit xMuelle and yMuelle, which hold 13 for N=10. Changing N needs both
     // arrays resized.
     g.drawPolyline(xMuelle, yMuelle, N+2+1);
     g.setColor(Color.blue);
     // Blue, red and black mark A, B and the centre of mass, matching the curve colours in
     // grafica.
     g.fillOval( orgX-cAncho/2, y1-cAncho/2, cAncho, cAncho);
     g.setColor(Color.red);

     g.fillOval( orgX-cAncho/2, y2-cAncho/2, cAncho, cAncho);
     g.setColor(Color.black);
     y1=orgY+(int)(escala*(mA*yA+mB*yB)/(mA+mB));
     g.fillOval( orgX-cAncho/2, y1-cAncho/2, cAncho, cAncho);
}

//Gráfica
  void grafica(Graphics g){
  	String texto, etiqueta;
  	double temp;
  	g.setColor(Color.black);

    // ejes coordenados
     g.drawLine(orgXgraf,orgY,wAncho,orgY);
     g.drawString("t",wAncho-2*cAncho,orgY-cAncho);
     g.drawLine(orgXgraf,orgY,orgXgraf,wAlto);
     g.drawString("y",orgXgraf+cAncho,wAlto-cAlto);

    // marcas verticales eje Y
     for(int i=0;i<=altura;i++){
        	int y1=orgY+(int)(i*escala);
        	g.drawLine(orgXgraf, y1, orgXgraf-cAncho, y1);
        	texto=String.valueOf(i);
        	g.drawString(texto, orgXgraf-cAncho-g.getFontMetrics().stringWidth(texto), y1+cAlto/2);
        	for(int j=1;j<5;j++){
           	   y1=orgY+(int)((i+(double)j/5)*escala);
        	   g.drawLine(orgXgraf, y1,orgXgraf-cAncho/2, y1);
        	}
     }

    // marcas horizontales eje X de décima a decima segundo
     for(int i=0;i<=(int)(10*tMax)+1;i=i+5){
        	int x1=orgXgraf+(int)(i*escalaT/10.0);
        	g.drawLine(x1, orgY, x1, orgY-cAncho);
        	texto=String.valueOf((double)i/10);
        	g.drawString(texto, x1-g.getFontMetrics().stringWidth(texto)/2, orgY-cAncho);
        	for(int j=1;j<5;j++){
           	   int x1b=orgXgraf+(int)((i+j)*escalaT/10.0);
        	   g.drawLine(x1b, orgY, x1b, orgY-cAncho/2);
        	}
     }

     // demás información
     temp = (double)Math.round(t*1000)/1000;
     texto=String.valueOf(temp);
     etiqueta="t(s):";
     g.drawString(etiqueta.concat(String.valueOf(texto)), orgXgraf+5*cAncho, wAlto-cAncho);
     temp = (double)Math.round(yA*100)/100;
     texto=String.valueOf(temp);
     etiqueta="y(m):";
     g.drawString(etiqueta.concat(String.valueOf(texto)), orgXgraf+15*cAncho, wAlto-cAncho);
     temp = (double)Math.round(yB*100)/100;
     texto=String.valueOf(temp);
     // The "x(m)" readout shows yB.
     etiqueta="x(m):";
     g.drawString(etiqueta.concat(String.valueOf(texto)), orgXgraf+25*cAncho, wAlto-cAncho);

     //gráfica de la posición en función del tiempo
     g.drawPolyline(pol_CM.xpoints, pol_CM.ypoints, pol_CM.npoints);
     g.setColor(Color.blue);
     g.drawPolyline(pol_A.xpoints, pol_A.ypoints, pol_A.npoints);
     g.setColor(Color.red);
     g.drawPolyline(pol_B.xpoints, pol_B.ypoints, pol_B.npoints);

  }

  //Pinta todo
  public void paint(Graphics g) {
    // Unlike update, this recomputes the scales and does not draw the error message.
    origenEscalas(g); 		//Calcula el origen y la escala
    dispositivo(g); 		//Dibuja la parte izquierda del dispositivo
    grafica(g); 				

  }
  
  /**
   * Restores the canvas font so later drawing in the same buffer is not bold.
   */
  void mensaje(Graphics g){
    g.setColor(Color.black);
    Font oldFont=this.getFont();
    Font fuente=new Font("Times",Font.BOLD,16);
    g.setFont(fuente);
    int ancho, alto=g.getFontMetrics().getHeight();
    String texto="Incremente el valor";
    ancho=g.getFontMetrics().stringWidth(texto);
    g.drawString(texto,wAncho/2-ancho/2, wAlto/2+alto/4-alto);
    texto="de la constante del muelle";
    ancho=g.getFontMetrics().stringWidth(texto);
    g.drawString(texto,wAncho/2-ancho/2, wAlto/2+alto/4+alto);
    g.setFont(oldFont);
   }
   
   /**
    * Draws into an off-screen image instead of the default clear-then-paint, which avoids flicker.
    * The image is rebuilt when the size changes.
    */
   public void update(Graphics g){
	// d here is the Dimension and hides the field d.
	Dimension d=this.getSize();
	// The null test comes first so dim is not read before the first buffer exists.
	if((gBuffer==null)||(d.width!=dim.width)||(d.height!=dim.height)){
		dim=d;
		if(gBuffer!=null) gBuffer.dispose();  //libera el buffer anterior
		imag=createImage(d.width,d.height);
		gBuffer=imag.getGraphics();
	}
	// Nothing else clears the buffer, so the previous frame is wiped here.
	gBuffer.setColor(getBackground());
	gBuffer.fillRect(0,0,d.width,d.height);
	dispositivo(gBuffer);
	grafica(gBuffer);
	if(bError) mensaje(gBuffer);
	g.drawImage(imag,0,0,null);
  }


}
