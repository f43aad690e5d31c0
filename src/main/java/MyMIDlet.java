/*
 * Shows a new MyCanvas on the MIDlet's display at each start; pause and destroy do nothing.
 */
import javax.microedition.lcdui.Display;
import javax.microedition.midlet.MIDlet;

public class MyMIDlet extends MIDlet{
protected void startApp(){
 Display.getDisplay(this).setCurrent(new MyCanvas());
}
protected void pauseApp(){
}
protected void destroyApp(boolean unconditional){
}
}
