/*
 * Boots the headless emulator once and keeps its display. Each test sends key codes through press,
 * waits for the event thread, then repaints the current canvas into a MyGraphics that records
 * every string and the red rectangle's position. Assertions compare those strings and that
 * position with expected solver text and cursor cells. The @Before step clears the solver state
 * and moves the cursor back to the first cell, because all tests share one running MIDlet.
 */
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;
import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Graphics;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.microemu.DisplayAccess;
import org.microemu.MIDletBridge;
import org.microemu.app.Headless;

// Runs MyMIDlet in MicroEmulator's headless phone, presses keys and reads what MyCanvas paints.
public class MyCanvasTest{
private static DisplayAccess display;
/**
 * Painted once before any test presses a key, so it holds the empty starting screen that the reset
 * test compares against.
 */
private static MyGraphics start;

// records the text that paint draws, and where the red cursor is
static class MyGraphics extends Graphics{
 List<String> texts = new ArrayList<String>();
 int color;
 String cursor;
 public void setColor(int rgb){
  color = rgb;
 }
 public void fillRect(int x,int y,int w,int h){
 }
 public void drawRect(int x,int y,int w,int h){
  if(color==0xff0000){
   cursor = x+","+y;
  }
 }
 public void drawString(String s,int x,int y,int anchor){
  texts.add(s);
 }
}

@BeforeClass
public static void startPhone() throws Exception{
 Headless.main(new String[] {"MyMIDlet"});
 // Polls up to 200 times 50 ms, about ten seconds, until the MIDlet has a current displayable.
 for(int i=0;i<200 && (MIDletBridge.getMIDletAccess()==null || MIDletBridge.getMIDletAccess().getDisplayAccess()==null
  || MIDletBridge.getMIDletAccess().getDisplayAccess().getCurrent()==null);i++){
  Thread.sleep(50);
 }
 display = MIDletBridge.getMIDletAccess().getDisplayAccess();
 start = screen();
}

private static MyGraphics press(int... keys) throws Exception{
 for(int key : keys){
  display.keyPressed(key);
 }
 final CountDownLatch done = new CountDownLatch(1);
 // The runnable is queued on the display's serial queue after the key presses, so waiting for it
 // lets them take effect before the screen is painted.
 display.getDisplay().callSerially(new Runnable(){
  public void run(){
   done.countDown();
  }
 });
 assertTrue("the key thread stopped",done.await(5,TimeUnit.SECONDS));
 return screen();
}

// MyCanvas comes from MicroEmulator's MIDlet class loader, so paint is called through Canvas
private static MyGraphics screen() throws Exception{
 MyGraphics graphics = new MyGraphics();
 // Method.invoke dispatches virtually, so MyCanvas's override of paint runs.
 Method paint = Canvas.class.getDeclaredMethod("paint",Graphics.class);
 paint.setAccessible(true);
 paint.invoke(display.getCurrent(),graphics);
 return graphics;
}

// the six coefficients, the typed value, the answer box and the label
private static List<String> fields(MyGraphics graphics){
 // Skips the first nine strings, which are the title and the fixed coefficient labels.
 return graphics.texts.subList(9,graphics.texts.size());
}

private void assertCursor(MyGraphics graphics,int column,int row){
 Canvas canvas = (Canvas)display.getCurrent();
 int wid = canvas.getWidth();
 // Expects the cell's top-left corner; e.g. a 240 by 320 canvas with column 1, row 0 gives
 // (5*20+0) and (2*40), "100,80".
 assertEquals((4 * column + 1) * (wid/12) + (wid%12)/2+","+(2 * row + 2) * (canvas.getHeight()/8),graphics.cursor);
}

@Before
public void clear() throws Exception{
 // If the label reads "Reset", a solution is showing and one more -5 clears it; -3,-3,-1 then
 // moves the cursor to column 0, row 0.
 if(fields(press(-5)).get(8).equals("Reset")){
  press(-5);
 }
 press(-3,-3,-1);
}

@Test
public void startShowsEmptySolver(){
 assertEquals(Arrays.asList("Linear Eq. Solver","A1x+B1y+C1=0","A1","B1","C1","A2x+B2y+C2=0","A2","B2","C2"),
  start.texts.subList(0,9));
 assertEquals(Arrays.asList("0","0","0","0","0","0","0","Solution Set","Solution"),fields(start));
 assertCursor(start,0,0);
}

@Test
public void enterTypesSignedDecimal() throws Exception{
 assertEquals("7",fields(press('7')).get(6));
 // From "7": '*' adds the point, '5' appends, and '#' flips the sign.
 assertEquals("-7.5",fields(press('*','5','#')).get(6));
 assertEquals("-7.",fields(press(-8)).get(6));
 assertEquals("7.",fields(press('#')).get(6));
 assertEquals("7.",fields(press('a')).get(6));
}

@Test
public void entryRules() throws Exception{
 // A second '*' is ignored, and the '4' after two decimals is not kept.
 assertEquals("1.23",fields(press('1','*','2','*','3','4')).get(6));
 assertEquals("1.2",fields(press(-8)).get(6));
 assertEquals("0",fields(press(-8,-8,-8,-8)).get(6));
 assertEquals("0",fields(press('5','#',-8)).get(6));
}

@Test
public void moveKeepsValues() throws Exception{
 MyGraphics graphics = press('3',-4,'4');
 assertEquals(Arrays.asList("3","0","0","0","0","0","4"),fields(graphics).subList(0,7));
 assertCursor(graphics,1,0);
 graphics = press(-3);
 // Moving stores the typed 4 as the second coefficient and loads the first cell's 3 back as the
 // typed value.
 assertEquals(Arrays.asList("3","4","0","0","0","0","3"),fields(graphics).subList(0,7));
 assertCursor(graphics,0,0);
}

@Test
public void cursorStopsAtEdges() throws Exception{
 assertCursor(press(-3,-1),0,0);
 assertCursor(press(-4,-4,-4),2,0);
 assertCursor(press(-2,-2),2,1);
}

@Test
public void solveShowsFourDecimals() throws Exception{
 // Sets A1=3, C1=-1, C2=-1, B2=2, so x = 1/3 and y = 1/2.
 MyGraphics graphics = press('3',-4,-4,'1','#',-2,'1','#',-3,'2',-5);
 assertEquals(Arrays.asList("x = 0.3333, y = 0.5000","Reset"),fields(graphics).subList(7,9));
 clear();
 graphics = press('9','9','9','9',-4,-4,'1','#',-2,'1','#',-3,'1',-5);
 // With A1=9999, x = 1/9999 prints in exponent form.
 assertEquals("x = 1.0001E-4, y = 1.0000",fields(graphics).get(7));
}

@Test
public void resetClearsCoefficients() throws Exception{
 press('3',-4,'4',-2,'5',-5);
 assertEquals(fields(start),fields(press(-5)));
}
}
