/*
 * Builds a level-selection screen of 100 buttons and unlocks a prefix of them from a saved
 * progress value. onCreate binds every button, reads the first row of the "levels" table through
 * DBlevels, and makes buttons 1 through the stored count opaque, clickable and wired to this
 * activity's onClick. onClick forwards the tapped button's text to levelsx3, while the back button
 * and the system back key both return to playmenu. Each navigation path starts the next screen,
 * applies the same slide animation and finishes this one, so the menu is never left on the back
 * stack.
 */
package com.up.k0;

import android.content.Intent;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.os.Bundle;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;

import androidx.appcompat.app.AppCompatActivity;

/**
 * Serves as the click listener for all unlocked level buttons at once, so onClick has to tell them
 * apart from the View it receives rather than from separate handlers.
 */
public class levelsmenu extends AppCompatActivity implements View.OnClickListener {
    int y;
    String hole;
    /**
     * Opened in onCreate and used only there to read unlock progress; it is kept as a field but
     * never read again after the cursor is closed.
     */
    DBlevels dblevels;
    /**
     * One field per level button, filled by the lookups in onCreate; they are null until then, so
     * nothing else may touch them before setContentView and the lookups have run.
     */
    Button lvl1,lvl2,lvl3,lvl4,lvl5,lvl6,lvl7,lvl8,lvl9,lvl10,lvl11,lvl12,lvl13
            ,lvl14,lvl15,lvl16,lvl17,lvl18,lvl19,lvl20,lvl21,lvl22,lvl23,lvl24,lvl25,
            lvl26,lvl27,lvl28,lvl29,lvl30,lvl31,lvl32,lvl33,lvl34,lvl35,lvl36,lvl37,lvl38,
            lvl39,lvl40,lvl41,lvl42,lvl43,lvl44,lvl45,lvl46,lvl47,lvl48,lvl49,lvl50,lvl51,lvl52,
    lvl53,lvl54,lvl55,lvl56,lvl57,lvl58,lvl59,lvl60,lvl61,lvl62,lvl63,lvl64,lvl65,lvl66,lvl67,lvl68,lvl69,
    lvl70,lvl71,lvl72,lvl73,lvl74,lvl75,lvl76,lvl77,lvl78,lvl79,lvl80,lvl81,lvl82,lvl83,lvl84,lvl85,lvl86,lvl87
    ,lvl88,lvl89,lvl90,lvl91,lvl92,lvl93,lvl94,lvl95,lvl96,lvl97,lvl98,lvl99,lvl100;

    /**
     * Order matters here: the layout must be inflated before any findViewById call, and the
     * buttons must be bound before the unlock pass dereferences them.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Every R.id.lvlN looked up below, and the back button, must exist in this layout; a
        // missing id leaves that field null and the unlock pass then fails on it.
        setContentView(R.layout.levelsmenu);
        // The field number, the R.id number and the unlock threshold used later all match, so lvlN
        // is the Nth button in unlock order regardless of where it sits on screen.
        lvl1=findViewById(R.id.lvl1);
        lvl2=findViewById(R.id.lvl2);
        lvl3=findViewById(R.id.lvl3);
        lvl4=findViewById(R.id.lvl4);
        lvl5=findViewById(R.id.lvl5);
        lvl6=findViewById(R.id.lvl6);
        lvl7=findViewById(R.id.lvl7);
        lvl8=findViewById(R.id.lvl8);
        lvl9=findViewById(R.id.lvl9);
        lvl10=findViewById(R.id.lvl10);
        lvl11=findViewById(R.id.lvl11);
        lvl12=findViewById(R.id.lvl12);
        lvl13=findViewById(R.id.lvl13);
        lvl14=findViewById(R.id.lvl14);
        lvl15=findViewById(R.id.lvl15);
        lvl16=findViewById(R.id.lvl16);
        lvl17=findViewById(R.id.lvl17);
        lvl18=findViewById(R.id.lvl18);
        lvl19=findViewById(R.id.lvl19);
        lvl20=findViewById(R.id.lvl20);
        lvl21=findViewById(R.id.lvl21);
        lvl22=findViewById(R.id.lvl22);
        lvl23=findViewById(R.id.lvl23);
        lvl24=findViewById(R.id.lvl24);
        lvl25=findViewById(R.id.lvl25);
        lvl26=findViewById(R.id.lvl26);
        lvl27=findViewById(R.id.lvl27);
        lvl28=findViewById(R.id.lvl28);
        lvl29=findViewById(R.id.lvl29);
        lvl30=findViewById(R.id.lvl30);
        lvl31=findViewById(R.id.lvl31);
        lvl32=findViewById(R.id.lvl32);
        lvl33=findViewById(R.id.lvl33);
        lvl34=findViewById(R.id.lvl34);
        lvl35=findViewById(R.id.lvl35);
        lvl36=findViewById(R.id.lvl36);
        lvl37=findViewById(R.id.lvl37);
        lvl38=findViewById(R.id.lvl38);
        lvl39=findViewById(R.id.lvl39);
        lvl40=findViewById(R.id.lvl40);
        lvl41=findViewById(R.id.lvl41);
        lvl42=findViewById(R.id.lvl42);
        lvl43=findViewById(R.id.lvl43);
        lvl44=findViewById(R.id.lvl44);
        lvl45=findViewById(R.id.lvl45);
        lvl46=findViewById(R.id.lvl46);
        lvl47=findViewById(R.id.lvl47);
        lvl48=findViewById(R.id.lvl48);
        lvl49=findViewById(R.id.lvl49);
        lvl50=findViewById(R.id.lvl50);
        lvl51=findViewById(R.id.lvl51);
        lvl52=findViewById(R.id.lvl52);
        lvl53=findViewById(R.id.lvl53);
        lvl54=findViewById(R.id.lvl54);
        lvl55=findViewById(R.id.lvl55);
        lvl56=findViewById(R.id.lvl56);
        lvl57=findViewById(R.id.lvl57);
        lvl58=findViewById(R.id.lvl58);
        lvl59=findViewById(R.id.lvl59);
        lvl60=findViewById(R.id.lvl60);
        lvl61=findViewById(R.id.lvl61);
        lvl62=findViewById(R.id.lvl62);
        lvl63=findViewById(R.id.lvl63);
        lvl64=findViewById(R.id.lvl64);
        lvl65=findViewById(R.id.lvl65);
        lvl66=findViewById(R.id.lvl66);
        lvl67=findViewById(R.id.lvl67);
        lvl68=findViewById(R.id.lvl68);
        lvl69=findViewById(R.id.lvl69);
        lvl70=findViewById(R.id.lvl70);
        lvl71=findViewById(R.id.lvl71);
        lvl72=findViewById(R.id.lvl72);
        lvl73=findViewById(R.id.lvl73);
        lvl74=findViewById(R.id.lvl74);
        lvl75=findViewById(R.id.lvl75);
        lvl76=findViewById(R.id.lvl76);
        lvl77=findViewById(R.id.lvl77);
        lvl78=findViewById(R.id.lvl78);
        lvl79=findViewById(R.id.lvl79);
        lvl80=findViewById(R.id.lvl80);
        lvl81=findViewById(R.id.lvl81);
        lvl82=findViewById(R.id.lvl82);
        lvl83=findViewById(R.id.lvl83);
        lvl84=findViewById(R.id.lvl84);
        lvl85=findViewById(R.id.lvl85);
        lvl86=findViewById(R.id.lvl86);
        lvl87=findViewById(R.id.lvl87);
        lvl88=findViewById(R.id.lvl88);
        lvl89=findViewById(R.id.lvl89);
        lvl90=findViewById(R.id.lvl90);
        lvl91=findViewById(R.id.lvl91);
        lvl92=findViewById(R.id.lvl92);
        lvl93=findViewById(R.id.lvl93);
        lvl94=findViewById(R.id.lvl94);
        lvl95=findViewById(R.id.lvl95);
        lvl96=findViewById(R.id.lvl96);
        lvl97=findViewById(R.id.lvl97);
        lvl98=findViewById(R.id.lvl98);
        lvl99=findViewById(R.id.lvl99);
        lvl100=findViewById(R.id.lvl100);
        // Lets the window extend beyond the screen's usual limits, so the menu can draw under the
        // system bars.
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS,WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS);
        dblevels=new DBlevels(this);
        // A writable handle is requested even though only a query follows, so opening this screen
        // can also trigger whatever creation or upgrade the helper performs on first access.
        SQLiteDatabase db=dblevels.getWritableDatabase();
        // Selects every column of every row, but only the first row is read below; any later rows
        // have no effect on what is unlocked.
        Cursor cur=db.query("levels",null,null,null,null,null,null);
        // An empty table makes this false, so no button gets a listener and none of the levels can
        // be opened from this screen.
        if(cur.moveToFirst()){
        // highest unlocked level; every level up to it becomes selectable
        int unlocked=cur.getInt(cur.getColumnIndex("AD"));
        // Each threshold is checked separately, so a stored value of 3 unlocks lvl1, lvl2 and lvl3
        // and leaves lvl4 to lvl100 in their layout state. A value of 0 or less unlocks nothing,
        // and any value of 100 or more unlocks all 100.
        if(unlocked>=1){lvl1.setAlpha(1);lvl1.setClickable(true);lvl1.setOnClickListener(this);}
        if(unlocked>=2){lvl2.setAlpha(1);lvl2.setClickable(true);lvl2.setOnClickListener(this);}
        if(unlocked>=3){lvl3.setAlpha(1);lvl3.setClickable(true);lvl3.setOnClickListener(this);}
        if(unlocked>=4){lvl4.setAlpha(1);lvl4.setClickable(true);lvl4.setOnClickListener(this);}
        if(unlocked>=5){lvl5.setAlpha(1);lvl5.setClickable(true);lvl5.setOnClickListener(this);}
        if(unlocked>=6){lvl6.setAlpha(1);lvl6.setClickable(true);lvl6.setOnClickListener(this);}
        if(unlocked>=7){lvl7.setAlpha(1);lvl7.setClickable(true);lvl7.setOnClickListener(this);}
        if(unlocked>=8){lvl8.setAlpha(1);lvl8.setClickable(true);lvl8.setOnClickListener(this);}
        if(unlocked>=9){lvl9.setAlpha(1);lvl9.setClickable(true);lvl9.setOnClickListener(this);}
        if(unlocked>=10){lvl10.setAlpha(1);lvl10.setClickable(true);lvl10.setOnClickListener(this);}
        if(unlocked>=11){lvl11.setAlpha(1);lvl11.setClickable(true);lvl11.setOnClickListener(this);}
        if(unlocked>=12){lvl12.setAlpha(1);lvl12.setClickable(true);lvl12.setOnClickListener(this);}
        if(unlocked>=13){lvl13.setAlpha(1);lvl13.setClickable(true);lvl13.setOnClickListener(this);}
        if(unlocked>=14){lvl14.setAlpha(1);lvl14.setClickable(true);lvl14.setOnClickListener(this);}
        if(unlocked>=15){lvl15.setAlpha(1);lvl15.setClickable(true);lvl15.setOnClickListener(this);}
        if(unlocked>=16){lvl16.setAlpha(1);lvl16.setClickable(true);lvl16.setOnClickListener(this);}
        if(unlocked>=17){lvl17.setAlpha(1);lvl17.setClickable(true);lvl17.setOnClickListener(this);}
        if(unlocked>=18){lvl18.setAlpha(1);lvl18.setClickable(true);lvl18.setOnClickListener(this);}
        if(unlocked>=19){lvl19.setAlpha(1);lvl19.setClickable(true);lvl19.setOnClickListener(this);}
        if(unlocked>=20){lvl20.setAlpha(1);lvl20.setClickable(true);lvl20.setOnClickListener(this);}
        if(unlocked>=21){lvl21.setAlpha(1);lvl21.setClickable(true);lvl21.setOnClickListener(this);}
        if(unlocked>=22){lvl22.setAlpha(1);lvl22.setClickable(true);lvl22.setOnClickListener(this);}
        if(unlocked>=23){lvl23.setAlpha(1);lvl23.setClickable(true);lvl23.setOnClickListener(this);}
        if(unlocked>=24){lvl24.setAlpha(1);lvl24.setClickable(true);lvl24.setOnClickListener(this);}
        if(unlocked>=25){lvl25.setAlpha(1);lvl25.setClickable(true);lvl25.setOnClickListener(this);}
        if(unlocked>=26){lvl26.setAlpha(1);lvl26.setClickable(true);lvl26.setOnClickListener(this);}
        if(unlocked>=27){lvl27.setAlpha(1);lvl27.setClickable(true);lvl27.setOnClickListener(this);}
        if(unlocked>=28){lvl28.setAlpha(1);lvl28.setClickable(true);lvl28.setOnClickListener(this);}
        if(unlocked>=29){lvl29.setAlpha(1);lvl29.setClickable(true);lvl29.setOnClickListener(this);}
        if(unlocked>=30){lvl30.setAlpha(1);lvl30.setClickable(true);lvl30.setOnClickListener(this);}
        if(unlocked>=31){lvl31.setAlpha(1);lvl31.setClickable(true);lvl31.setOnClickListener(this);}
        if(unlocked>=32){lvl32.setAlpha(1);lvl32.setClickable(true);lvl32.setOnClickListener(this);}
        if(unlocked>=33){lvl33.setAlpha(1);lvl33.setClickable(true);lvl33.setOnClickListener(this);}
        if(unlocked>=34){lvl34.setAlpha(1);lvl34.setClickable(true);lvl34.setOnClickListener(this);}
        if(unlocked>=35){lvl35.setAlpha(1);lvl35.setClickable(true);lvl35.setOnClickListener(this);}
        if(unlocked>=36){lvl36.setAlpha(1);lvl36.setClickable(true);lvl36.setOnClickListener(this);}
        if(unlocked>=37){lvl37.setAlpha(1);lvl37.setClickable(true);lvl37.setOnClickListener(this);}
        if(unlocked>=38){lvl38.setAlpha(1);lvl38.setClickable(true);lvl38.setOnClickListener(this);}
        if(unlocked>=39){lvl39.setAlpha(1);lvl39.setClickable(true);lvl39.setOnClickListener(this);}
        if(unlocked>=40){lvl40.setAlpha(1);lvl40.setClickable(true);lvl40.setOnClickListener(this);}
        if(unlocked>=41){lvl41.setAlpha(1);lvl41.setClickable(true);lvl41.setOnClickListener(this);}
        if(unlocked>=42){lvl42.setAlpha(1);lvl42.setClickable(true);lvl42.setOnClickListener(this);}
        if(unlocked>=43){lvl43.setAlpha(1);lvl43.setClickable(true);lvl43.setOnClickListener(this);}
        if(unlocked>=44){lvl44.setAlpha(1);lvl44.setClickable(true);lvl44.setOnClickListener(this);}
        if(unlocked>=45){lvl45.setAlpha(1);lvl45.setClickable(true);lvl45.setOnClickListener(this);}
        if(unlocked>=46){lvl46.setAlpha(1);lvl46.setClickable(true);lvl46.setOnClickListener(this);}
        if(unlocked>=47){lvl47.setAlpha(1);lvl47.setClickable(true);lvl47.setOnClickListener(this);}
        if(unlocked>=48){lvl48.setAlpha(1);lvl48.setClickable(true);lvl48.setOnClickListener(this);}
        if(unlocked>=49){lvl49.setAlpha(1);lvl49.setClickable(true);lvl49.setOnClickListener(this);}
        if(unlocked>=50){lvl50.setAlpha(1);lvl50.setClickable(true);lvl50.setOnClickListener(this);}
        if(unlocked>=51){lvl51.setAlpha(1);lvl51.setClickable(true);lvl51.setOnClickListener(this);}
        if(unlocked>=52){lvl52.setAlpha(1);lvl52.setClickable(true);lvl52.setOnClickListener(this);}
        if(unlocked>=53){lvl53.setAlpha(1);lvl53.setClickable(true);lvl53.setOnClickListener(this);}
        if(unlocked>=54){lvl54.setAlpha(1);lvl54.setClickable(true);lvl54.setOnClickListener(this);}
        if(unlocked>=55){lvl55.setAlpha(1);lvl55.setClickable(true);lvl55.setOnClickListener(this);}
        if(unlocked>=56){lvl56.setAlpha(1);lvl56.setClickable(true);lvl56.setOnClickListener(this);}
        if(unlocked>=57){lvl57.setAlpha(1);lvl57.setClickable(true);lvl57.setOnClickListener(this);}
        if(unlocked>=58){lvl58.setAlpha(1);lvl58.setClickable(true);lvl58.setOnClickListener(this);}
        if(unlocked>=59){lvl59.setAlpha(1);lvl59.setClickable(true);lvl59.setOnClickListener(this);}
        if(unlocked>=60){lvl60.setAlpha(1);lvl60.setClickable(true);lvl60.setOnClickListener(this);}
        if(unlocked>=61){lvl61.setAlpha(1);lvl61.setClickable(true);lvl61.setOnClickListener(this);}
        if(unlocked>=62){lvl62.setAlpha(1);lvl62.setClickable(true);lvl62.setOnClickListener(this);}
        if(unlocked>=63){lvl63.setAlpha(1);lvl63.setClickable(true);lvl63.setOnClickListener(this);}
        if(unlocked>=64){lvl64.setAlpha(1);lvl64.setClickable(true);lvl64.setOnClickListener(this);}
        if(unlocked>=65){lvl65.setAlpha(1);lvl65.setClickable(true);lvl65.setOnClickListener(this);}
        if(unlocked>=66){lvl66.setAlpha(1);lvl66.setClickable(true);lvl66.setOnClickListener(this);}
        if(unlocked>=67){lvl67.setAlpha(1);lvl67.setClickable(true);lvl67.setOnClickListener(this);}
        if(unlocked>=68){lvl68.setAlpha(1);lvl68.setClickable(true);lvl68.setOnClickListener(this);}
        if(unlocked>=69){lvl69.setAlpha(1);lvl69.setClickable(true);lvl69.setOnClickListener(this);}
        if(unlocked>=70){lvl70.setAlpha(1);lvl70.setClickable(true);lvl70.setOnClickListener(this);}
        if(unlocked>=71){lvl71.setAlpha(1);lvl71.setClickable(true);lvl71.setOnClickListener(this);}
        if(unlocked>=72){lvl72.setAlpha(1);lvl72.setClickable(true);lvl72.setOnClickListener(this);}
        if(unlocked>=73){lvl73.setAlpha(1);lvl73.setClickable(true);lvl73.setOnClickListener(this);}
        if(unlocked>=74){lvl74.setAlpha(1);lvl74.setClickable(true);lvl74.setOnClickListener(this);}
        if(unlocked>=75){lvl75.setAlpha(1);lvl75.setClickable(true);lvl75.setOnClickListener(this);}
        if(unlocked>=76){lvl76.setAlpha(1);lvl76.setClickable(true);lvl76.setOnClickListener(this);}
        if(unlocked>=77){lvl77.setAlpha(1);lvl77.setClickable(true);lvl77.setOnClickListener(this);}
        if(unlocked>=78){lvl78.setAlpha(1);lvl78.setClickable(true);lvl78.setOnClickListener(this);}
        if(unlocked>=79){lvl79.setAlpha(1);lvl79.setClickable(true);lvl79.setOnClickListener(this);}
        if(unlocked>=80){lvl80.setAlpha(1);lvl80.setClickable(true);lvl80.setOnClickListener(this);}
        if(unlocked>=81){lvl81.setAlpha(1);lvl81.setClickable(true);lvl81.setOnClickListener(this);}
        if(unlocked>=82){lvl82.setAlpha(1);lvl82.setClickable(true);lvl82.setOnClickListener(this);}
        if(unlocked>=83){lvl83.setAlpha(1);lvl83.setClickable(true);lvl83.setOnClickListener(this);}
        if(unlocked>=84){lvl84.setAlpha(1);lvl84.setClickable(true);lvl84.setOnClickListener(this);}
        if(unlocked>=85){lvl85.setAlpha(1);lvl85.setClickable(true);lvl85.setOnClickListener(this);}
        if(unlocked>=86){lvl86.setAlpha(1);lvl86.setClickable(true);lvl86.setOnClickListener(this);}
        if(unlocked>=87){lvl87.setAlpha(1);lvl87.setClickable(true);lvl87.setOnClickListener(this);}
        if(unlocked>=88){lvl88.setAlpha(1);lvl88.setClickable(true);lvl88.setOnClickListener(this);}
        if(unlocked>=89){lvl89.setAlpha(1);lvl89.setClickable(true);lvl89.setOnClickListener(this);}
        if(unlocked>=90){lvl90.setAlpha(1);lvl90.setClickable(true);lvl90.setOnClickListener(this);}
        if(unlocked>=91){lvl91.setAlpha(1);lvl91.setClickable(true);lvl91.setOnClickListener(this);}
        if(unlocked>=92){lvl92.setAlpha(1);lvl92.setClickable(true);lvl92.setOnClickListener(this);}
        if(unlocked>=93){lvl93.setAlpha(1);lvl93.setClickable(true);lvl93.setOnClickListener(this);}
        if(unlocked>=94){lvl94.setAlpha(1);lvl94.setClickable(true);lvl94.setOnClickListener(this);}
        if(unlocked>=95){lvl95.setAlpha(1);lvl95.setClickable(true);lvl95.setOnClickListener(this);}
        if(unlocked>=96){lvl96.setAlpha(1);lvl96.setClickable(true);lvl96.setOnClickListener(this);}
        if(unlocked>=97){lvl97.setAlpha(1);lvl97.setClickable(true);lvl97.setOnClickListener(this);}
        if(unlocked>=98){lvl98.setAlpha(1);lvl98.setClickable(true);lvl98.setOnClickListener(this);}
        if(unlocked>=99){lvl99.setAlpha(1);lvl99.setClickable(true);lvl99.setOnClickListener(this);}
        // Buttons above the stored count get no listener here, so even if the layout drew them at
        // full opacity, tapping one would never reach onClick.
        if(unlocked>=100){lvl100.setAlpha(1);lvl100.setClickable(true);lvl100.setOnClickListener(this);}
        }
        // Closed whether or not a row was found, because the close sits outside the moveToFirst
        // branch.
        cur.close();
        // The back button is wired whatever the stored progress is, so the user can always leave
        // this screen even when no level is unlocked.
        final Button back=findViewById(R.id.back);
        // Mirrors onBackPressed, so the on-screen button and the system back key lead to the same
        // place with the same animation.
        back.setOnClickListener(view -> {
            try{
                Intent i=new Intent(levelsmenu.this, playmenu.class);
                startActivity(i);
                overridePendingTransition(R.anim.slidein,R.anim.slideout);
                // Called only after startActivity succeeds; if the start throws, the catch logs
                // the error and this menu stays open instead of closing onto nothing.
                finish();
            }catch (Exception e){e.printStackTrace();}
        });
    }

    /**
     * Reached only from level buttons, since onCreate attaches this listener to nothing else; the
     * cast to Button relies on that.
     */
    public void onClick(View v){
        // The next screen receives the button's visible text, not its index. If the layout labels
        // a button "7", the extra carries "7", so relabeling a button in the layout changes which
        // level it opens.
        String label=((Button) v).getText().toString();
        try{
            Intent i=new Intent(levelsmenu.this, levelsx3.class);
            // levelsx3 has to read the level under the key "get"; the key and the text format are
            // the contract between the two screens.
            i.putExtra("get",label);
            startActivity(i);
            // overridePendingTransition applies to the transition just started, so it has to come
            // after startActivity to animate this change.
            overridePendingTransition(R.anim.slidein,R.anim.slideout);
            // Finishing means returning from the level goes through whatever screen that activity
            // opens next, not back to this menu.
            finish();
        }catch (Exception e){e.printStackTrace();}
    }

    /**
     * Overrides the default back behaviour. Instead of popping to the previous activity, it
     * explicitly opens playmenu and closes this screen, which keeps the result right even when
     * this menu was reached from a finished activity.
     */
    public void onBackPressed(){
        try{
            Intent i=new Intent(levelsmenu.this, playmenu.class);
            startActivity(i);
            overridePendingTransition(R.anim.slidein,R.anim.slideout);
            // Skipped if starting playmenu throws, so a failed navigation leaves the user on this
            // menu rather than with no screen at all.
            finish();
        }catch (Exception e){e.printStackTrace();}
    }
}
