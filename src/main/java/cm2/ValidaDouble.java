package cm2;

import java.awt.TextField;
import java.awt.event.FocusAdapter;
import java.awt.event.FocusEvent;

/**
 * Keeps real numbers in the fields: a field that loses the focus holding text that Double.valueOf
 * rejects gets back the text it held when it gained the focus. Only one field has the focus at a
 * time, so one instance serves several.
 */
public class ValidaDouble extends FocusAdapter {

	String texto;   //texto del campo al ganar el foco

	public void focusGained(FocusEvent e){
		texto=((TextField)e.getSource()).getText();
	}

	public void focusLost(FocusEvent e){
		TextField campo=(TextField)e.getSource();
		try{
			Double.valueOf(campo.getText());
		}catch(NumberFormatException ex){
			campo.setText(texto);
		}
	}
}
