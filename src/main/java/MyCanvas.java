/*
 * Runs a MIDP canvas where the user keys in the six coefficients of A1x+B1y+C1=0 and A2x+B2y+C2=0
 * and sees the solution for x and y. The cursor (x, y) picks one of six boxes on a 12-column,
 * 8-row grid, and dig holds the text typed into that box. Moving the cursor first stores dig into
 * the matching coefficient (updateValues), then loads the new box's value into dig (updateInput).
 * The centre key solves, or resets once an answer is shown.
 */
import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Graphics;

class MyCanvas extends Canvas{
private int wid = getWidth(); 
private int hht = getHeight();
/**
 * Grid cell sizes, fixed from the canvas size at construction.
 */
private int dx = wid/12;
private int dy = hht/8;
/**
 * Half the pixels left over after the 12-column split, added to every x so the grid is centred; a
 * width of 176 gives dx 14 and widEr 4.
 */
private int widEr = (wid%12)/2;
/**
 * Cursor starts on box A1 and excludes widEr, so updateValues can compare it with the exact
 * columns dx, 5dx and 9dx.
 */
private int x = dx;
private int y = 2 * dy;
private double a1 = 0;
private double b1 = 0;
private double c1 = 0;
private double a2 = 0;
private double b2 = 0;
private double c2 = 0;
private String dig = "0";
/**
 * ans also acts as the mode flag: "Solution Set" means the canvas is still in input mode.
 */
private String ans = "Solution Set";
public void paint(Graphics graphics){
 
 graphics.setColor(0xaaaaaa);
 graphics.fillRect(0,0,wid,hht);
 graphics.setColor(0x000000);
 
 graphics.drawString("Linear Eq. Solver",wid/2,0,
 Graphics.TOP | Graphics.HCENTER);
 
 graphics.drawString("A1x+B1y+C1=0",1 + widEr,dy+2,0); 
	
 graphics.drawString("A1",1+widEr,2 * dy+5,0);
 graphics.drawString("B1",4 * dx+1+widEr,2 * dy+5,0); 
 graphics.drawString("C1",8 * dx+1+widEr,2 * dy+5,0); 
 
 graphics.drawRect(dx+widEr,2 * dy,3 * dx,dy);
 graphics.drawRect(5 * dx+widEr,2 * dy,3 * dx,dy);
 graphics.drawRect(9 * dx+widEr,2 * dy,3 * dx,dy);
 
 graphics.drawString("A2x+B2y+C2=0",1+widEr,3 * dy+2,0); 
 
 graphics.drawString("A2",1+widEr,4 * dy+5,0); 
 graphics.drawString("B2",4 * dx+1+widEr,4 * dy+5,0); 
 graphics.drawString("C2",8 * dx+1+widEr,4 * dy+5,0); 
 
 graphics.drawRect(dx+widEr,4 * dy,3 * dx,dy);
 graphics.drawRect(5 * dx+widEr,4 * dy,3 * dx,dy);
 graphics.drawRect(9 * dx+widEr,4 * dy,3 * dx,dy);
  
 graphics.setColor(0xffffff);
 graphics.drawString(getResult(""+a1),dx+2+widEr,2 * dy+5,0); 
 graphics.drawString(getResult(""+b1),5 * dx+2+widEr,2 * dy+5,0);
 graphics.drawString(getResult(""+c1),9 * dx+2+widEr,2 * dy+5,0);
 graphics.drawString(getResult(""+a2),dx+2+widEr,4 * dy+5,0);
 graphics.drawString(getResult(""+b2),5 * dx+2+widEr,4 * dy+5,0);
 graphics.drawString(getResult(""+c2),9 * dx+2+widEr,4 * dy+5,0);
 
 graphics.setColor(0xffffff);
 // The selected box is painted over with dig, so unsaved typing shows instead of the stored
 // coefficient.
 graphics.fillRect(x+widEr,y,3 * dx,dy);
 graphics.setColor(0x000000);
 graphics.drawString(dig,x+2+widEr,y+5,0);
 
 graphics.setColor(0xff0000);
 graphics.drawRect(x+widEr,y,3 * dx,dy);
 
 graphics.setColor(0xffffff);
 graphics.drawRect(dx+widEr,11*dy/2,10*dx,dy);
 graphics.drawString(ans,wid/2,6 * dy + dy/2,
 (Graphics.BOTTOM | Graphics.HCENTER)); 
 graphics.setColor(0x000000);
 // The bottom label names what the centre key will do next.
 if(ans.equals("Solution Set")){
  graphics.drawString("Solution",wid/2,hht,(Graphics.BOTTOM | Graphics.HCENTER));
 } 
 else{
 	graphics.drawString("Reset",wid/2,hht,(Graphics.BOTTOM | Graphics.HCENTER));
 }
}
public void updateValues(){
   // A cursor that matches no box origin leaves every coefficient unchanged.
   if(x==dx && y==2*dy){
    a1=Double.parseDouble(dig); 
   }else if(x==5*dx && y==2*dy){
   	 b1=Double.parseDouble(dig); 
   }else if(x==9*dx && y==2*dy){
   	 c1=Double.parseDouble(dig); 
   }else if(x==dx && y==4*dy){
    a2=Double.parseDouble(dig); 
   }else if(x==5*dx && y==4*dy){
   	 b2=Double.parseDouble(dig); 
   }else if(x==9*dx && y==4*dy){
   	 c2=Double.parseDouble(dig); 
   }
}
   public void updateInput(){
   if(x==dx && y==2*dy){
    dig = getResult(""+a1); 
   }else if(x==5*dx && y==2*dy){
   	 dig = getResult(""+b1); 
   }else if(x==9*dx && y==2*dy){
   	 dig = getResult(""+c1); 
   }else if(x==dx && y==4*dy){
    dig = getResult(""+a2); 
   }else if(x==5*dx && y==4*dy){
   	 dig = getResult(""+b2); 
   }else if(x==9*dx && y==4*dy){
   	 dig = getResult(""+c2); 
   }
}
 // drops the fractional part when it is all zeros
 public String getResult(String result){
  int flag =0;
 	// Takes the text after the first point; "12.0" gives "0", which returns "12", while "2.5" is
 	// returned unchanged.
 	String sub = result.substring(result.indexOf(".")+1,result.length());
  for(int i=0;i<sub.length();i++){
  	if(sub.charAt(i)!='0'){
   flag =1;
   break;
  	}
  }
  if(flag!=0){
   return result;
  }
  return result.substring(0,result.indexOf("."));
 }
 public String roundOff(String result){
 	if(result.indexOf(".")==-1){
   return result;
  }
  // For exponent form, the mantissa is cut and the exponent reattached, so "1.23456E10" becomes
  // "1.2345E10".
  int exp = result.indexOf("E");
  if(exp!=-1){
   return roundOff(result.substring(0,exp))+result.substring(exp);
  }
  int val = result.indexOf(".");
  String temp = result+"00000";
  // Padding and then cutting keeps exactly four decimals: "2.5" gives "2.5000" and "0.333333"
  // gives "0.3333".
  return temp.substring(0,val + 5);
 }
 public String calculateX(){
  // Cramer's rule on a1x+b1y=-c1 and a2x+b2y=-c2; a zero determinant gives "NaN" or "Infinity",
  // which roundOff returns unchanged.
  return roundOff(""+(((b2*c1)-(b1*c2))/((a2*b1)-(a1*b2))));
 }
 public String calculateY(){
  return roundOff(""+((a1*c2-a2*c1)/((a2*b1)-(a1*b2))));
 } 
 public void reset(){
 		a1 = 0;
 		b1 = 0;
 		c1 = 0;
 		a2 = 0;
 		b2 = 0;
 		c2 = 0;
 		dig = "0";
 		ans = "Solution Set";
 }
public void keyPressed(int keyCode){
   if(keyCode>0){//positive key codes
     if(keyCode>=KEY_NUM0 && keyCode<=KEY_NUM9){//digits
      // The limit counts every character, so a sign or point uses up digit room.
      if(dig.length()<4){ 
       // "0" stands for an empty box, so typing 5 gives "5" and not "05".
       if(dig.equals("0")){
        dig="";
        }
        dig+=getKeyName(keyCode);
      }
     }else{//special chars
      if(keyCode==KEY_STAR){//DOT
      	 if(dig.indexOf(".")==-1){
       dig+=".";
      	 }
      }else if(keyCode==KEY_POUND){//NEG
      	 if(dig.startsWith("-")){
       dig=dig.substring(1,dig.length());
      	 }else{
       dig =  "-"+dig;
      	 }
      }
     }
    }else{
     if(keyCode==-8){//backspace
     	 // A negative entry keeps at least one digit, so erasing "-5" resets it to "0" and never
     	 // leaves "-".
     	 if(dig.length()>(dig.startsWith("-")?2:1)){
       dig = dig.substring(0,dig.length()-1);
     	 }else{
       dig ="0";
     	 }
     }else if(keyCode==-7){//rightAlt
     	
     }else if(keyCode==-6){//leftAlt
     	
     }else if(keyCode==-5){//center
       if(ans.equals("Solution Set")){
       	 // Stores the box being edited before solving, so its last value is counted.
       	 updateValues();
         try{
         ans="x = "+calculateX()+", y = "+calculateY();
         }catch(Exception e){
         	ans = "Problems->Success";
         } 
       }else{
       	 reset();
       }
      }else{
       updateValues();
      int action = getGameAction(keyCode);
      // With hht near 8dy, RIGHT stops at column 9dx because 13dx exceeds the width, and DOWN is
      // allowed only from row 2dy because 5dy < 6dy.
      if(action==RIGHT && x+4 * dx<wid){
       x = x+4 * dx;
      }else if(action==LEFT && x> dx){
       x = x - 4 * dx;
      }else if(action==UP && y> 2 * dy){
       y = y - 2 * dy;
      }else if(action==DOWN && y +3 * dy<hht -2 * dy){
       y = y + 2 * dy;
      }
      // Loads the newly selected coefficient into dig, so editing resumes from its stored value.
      updateInput();
     }
    }
    repaint();
   }
 }
