/*
 * Plays rounds of tic-tac-toe, the user's crosses against the bot's noughts, at a level from 1 to
 * 5 taken from the launching intent. A tap reaches onClick(), which marks the cell, runs check()
 * and asks xod2(), lot(), fow(), ugl() or impossible() for a reply. None of these places a nought
 * at once: each schedules a one-second CountDownTimer whose onFinish() calls bot() or now(), which
 * run check() and hand the turn back through xod1(). A finished round goes through gameover(),
 * whose overlay tap resets the board, calls init() and then xodv(). Static fields carry the round
 * between these calls.
 */
package com.up.k0;

import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.view.View;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.google.android.play.core.review.ReviewInfo;
import com.google.android.play.core.review.ReviewManager;
import com.google.android.play.core.review.ReviewManagerFactory;
import com.google.android.play.core.tasks.Task;

import java.util.Random;

/**
 * One screen of tic-tac-toe against a bot. The player always places crosses and the bot always
 * places noughts. Board state is kept in three places that must change together: cells, the tag of
 * each cell button ("1" once taken), and the button background. The difficulty comes in as the
 * string extra "get" and is parsed again wherever it is needed. It must stay present and numeric
 * for the whole life of the screen.
 */
public class ultimate extends AppCompatActivity implements View.OnClickListener {

    /**
     * The board, in reading order: cell1 is cells[0], cell2 is cells[1], up to cell9 as cells[8].
     * So row r and column c, both counted from 0, is cells[3*r + c]. 0 means empty, 1 a cross (the
     * player) and 2 a nought (the bot). The field is static, so it outlives the activity and has to
     * be emptied through init().
     */
    public static int[] cells={0,0,0,0,0,0,0,0,0};
    /**
     * One more than the number of marks on the board: 1 on an empty board, 2 after the first mark,
     * 10 when all nine cells are taken. onClick(), bot() and now() each raise it by exactly one
     * per mark before calling check(), and the bot openings branch on its value. For example,
     * fow() reads 2 as "exactly one mark is down". Because it is static, init() has to put it back
     * to 1 before each round, or the openings would see a stale count.
     */
    public static int moveCount=1;
    /**
     * Number of rounds finished since the screen last went through onDestroy(). gameover() raises
     * it by one for every outcome, wins and draws alike. xodv() uses only its parity: even lets
     * the player open, odd lets the bot open. Example: the first round runs with 0 and the player
     * starts; when it ends the value is 1 and the bot starts the second round; after that it is 2
     * and the player starts again. init() leaves it alone, so the alternation carries from round
     * to round, and onDestroy() sets it back to 0.
     */
    public static int gameCount=0;
    /**
     * Raised by one in gameover() for each finished round, whatever the result. Neither init() nor
     * onDestroy() resets it, so as a static field it keeps counting for as long as the class stays
     * loaded, across instances of this screen.
     */
    public static int ocen=0;
    /**
     * True while a tap may place a cross. onClick() ignores every tap while it is false, which
     * covers the one-second wait before each bot move and the time between rounds. It is set true
     * only right after xod1() has attached the listeners, in xodv(), bot() and now(). It is set
     * false by onClick() after the player's move and by init().
     */
    public static Boolean xod1=false;
    /**
     * True from the moment gameover() runs until the next xodv() sets it false. After every
     * placement the code reads it to decide whether another move should follow: onClick() skips
     * the bot reply and bot() and now() skip handing the turn back. It starts as null; xodv(), run
     * from onCreate(), gives it a value before any placement can read it.
     */
    public static Boolean gameovers;
    /**
     * The nine board squares, bound in onCreate() to x31 to x39 in order, so cellN pairs with
     * cells[N-1]. Each button is both input and display: its tag marks it taken, its background
     * shows the cross or nought, and its alpha is lowered by clear() and raised by line() and
     * noclear().
     */
    private Button cell1, cell2, cell3,
                   cell4, cell5, cell6,
                   cell7, cell8, cell9;
    /**
     * Turn indicators. The side to move gets alpha 1.0 and the other 0.25: xod1() lights the
     * cross, the bot move methods light the nought, and gameover() dims both. xodv() makes both
     * visible again at the start of each round.
     */
    private Button nolik, krestik;
    Boolean ad=true;
    /**
     * One source of randomness for every bot choice: the free cell in xod2(), the corner in fow()
     * and ugl(), and the coin flip between lot() and xod2() at level 2.
     */
    final Random random = new Random();
    /**
     * Result of the last round as a short code. gameover() writes it from its argument and
     * compares it only there, to pick the message and the score to raise.
     */
    String winner = "";
    /**
     * The most recent CountDownTimer scheduled for a bot move. Every scheduling method overwrites
     * it. bot() and now() call cancel() on it when they place the nought, and onDestroy() cancels
     * it so that a pending move does not fire after the screen is gone.
     */
    CountDownTimer timer;
    /**
     * Play in-app review client and the review token it hands back. Both are filled only in
     * onDestroy().
     */
    ReviewManager manager;
    ReviewInfo info;

    /**
     * Binds the views and starts the first round. It does not call init(); it relies on the static
     * board already being empty, as the field initialisers leave it on first load and as
     * onDestroy() restores it when an earlier instance closes.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.xx3);
        // x31 to x39 are bound to cell1 to cell9 in this order. line() looks up the same ids by
        // index, so this order is what ties an index of cells to its button.
        cell1 = findViewById(R.id.x31);
        cell2 = findViewById(R.id.x32);
        cell3 = findViewById(R.id.x33);
        cell4 = findViewById(R.id.x34);
        cell5 = findViewById(R.id.x35);
        cell6 = findViewById(R.id.x36);
        cell7 = findViewById(R.id.x37);
        cell8 = findViewById(R.id.x38);
        cell9 = findViewById(R.id.x39);
        // xod1() looks these two views up again by the same ids into local variables, which yields
        // the same views as these fields.
        nolik = findViewById(R.id.nolik);
        krestik = findViewById(R.id.krestik);

        //кнопка возврата у верхней границы
        Button bck = findViewById(R.id.bck);
        // Leaving through this button finishes the activity, and the onDestroy() that follows
        // cancels a pending bot move and resets the static round state. If starting ai3 throws,
        // the exception is printed, finish() is not reached and the user stays on this screen.
        bck.setOnClickListener(view -> {
            try {
                Intent ip = new Intent(this, ai3.class);
                startActivity(ip);
                overridePendingTransition(R.anim.slidein, R.anim.slideout);
                this.finish();
            }
            catch (Exception e)
            {
                e.printStackTrace();
            }
        });

        // FLAG_LAYOUT_NO_LIMITS lets the window extend past the screen edges, so the layout can
        // draw beneath the system bars.
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS,
                WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS);
        // Starts the first round. Which side opens depends on the parity of gameCount left by
        // earlier rounds.
        xodv();
    }

    /**
     * Starts a round. It assumes init() has already emptied cells and set moveCount back to 1,
     * which is what lets fow() and impossible() open in the centre. The turn indicators are made
     * visible each time, since they may have been dimmed by gameover().
     */
    public void xodv()
    {
         // The difficulty travels as text and is parsed below. A missing extra gives null, and
         // Integer.parseInt throws NumberFormatException for null just as for any non-numeric
         // text, so a round cannot start without a numeric "get" extra.
         String levelText =getIntent().getStringExtra("get");
         // Reopens the round. It must be false before any bot move is scheduled below, because
         // bot() and now() read it after placing the nought to decide whether to give the turn
         // back.
         gameovers = false;
         // Only visibility is restored here; the alpha of each indicator is then set by whichever
         // side opens.
         nolik.setVisibility(View.VISIBLE);
         krestik.setVisibility(View.VISIBLE);

        int level = Integer.parseInt(levelText);
         // Even count: the player opens, so only the listeners are attached and no timer runs. Odd
         // count: the bot opens on an empty board. Example: after three finished rounds gameCount
         // is 3, 3 % 2 is 1, and the bot opens the fourth round.
         if (gameCount%2==0)
         {
             // xod1() attaches the listeners and lights the cross, and the flag is raised right
             // after. Both run on the main thread before any tap can be dispatched, so no tap sees
             // the listeners without the flag.
             xod1();
             xod1 = true;
         }
         else
         {
            // Bot openings by level, with moveCount at 1 and an empty board. Levels 1 and 2 take a
            // random cell through xod2(). Level 3 goes to lot(), where no rule can match an empty
            // board, so it ends in xod2() too. Levels 4 and 5 take the centre. A level outside 1
            // to 5 schedules nothing here and leaves xod1 false, so neither side moves.
            if (level==1)
             {
                 xod2();
             }
             if (level==2)
             {
                 xod2();
             }
             if (level==3)
             {
                 lot();
             }
             if (level==4)
             {
                 fow();
             }
            if (level==5)
             {
                 impossible();
             }
        }
    }

    //присвоение OnClickListener кнопкам при ходе игрока
    public void xod1()
    {
        // These locals shadow the fields of the same names. They come from the same ids as in
        // onCreate(), so they act on the same views.
        Button krestik = findViewById(R.id.krestik);
        Button nolik = findViewById(R.id.nolik);
        krestik.setAlpha(1.0f);
        nolik.setAlpha(0.25f);
        // setOnClickListener replaces any listener already set, so calling this every turn still
        // leaves one listener per cell. The listeners are never removed. Instead, onClick() drops
        // taps on taken cells by their tag and taps out of turn by xod1.
        cell1.setOnClickListener(this);
        cell2.setOnClickListener(this);
        cell3.setOnClickListener(this);
        cell4.setOnClickListener(this);
        cell5.setOnClickListener(this);
        cell6.setOnClickListener(this);
        cell7.setOnClickListener(this);
        cell8.setOnClickListener(this);
        cell9.setOnClickListener(this);
    }

    //легкий уровень сложности: ход бота в случайную свободную клетку
    public void xod2()
    {
        // Lights the nought for the one-second wait before the random move.
        nolik.setAlpha(1.0f);
        krestik.setAlpha(0.25f);
        // A 1000 ms countdown with a 1000 ms tick. onTick() has nothing to do and onFinish() makes
        // the move, so the timer serves only as a one-second delay. Keeping it in the timer field
        // lets bot() and onDestroy() cancel it.
        timer = new CountDownTimer(1000, 1000) {
            @Override
            public void onTick(long l)
            {

            }

            @Override
            public void onFinish() {
                // nextMoveCount is one more than moveCount, and bot() raises moveCount by exactly
                // one. So the loop keeps drawing random cells until a draw lands on a cell whose
                // tag is not "1". At least one cell must be free when this runs, or the loop never
                // ends. Every placement calls check(), and moveCount == 10 always ends the round
                // there, so a scheduled bot move always has a free cell to find.
                int nextMoveCount = moveCount + 1;
                while (moveCount != nextMoveCount)
                {
                    // nextInt(9) returns 0 to 8 with equal chance, and each value tests exactly
                    // one cell. A draw on a taken cell does nothing and the loop draws again. With
                    // k free cells each draw succeeds with chance k/9: with all nine free the
                    // first draw always succeeds, and with one cell left it takes nine draws on
                    // average.
                    int choice = random.nextInt(9);
                    if (choice==0 && cell1.getTag() != "1") {bot(cell1);}
                    if (choice==1 && cell2.getTag() != "1") {bot(cell2);}
                    if (choice==2 && cell3.getTag() != "1") {bot(cell3);}
                    if (choice==3 && cell4.getTag() != "1") {bot(cell4);}
                    if (choice==4 && cell5.getTag() != "1") {bot(cell5);}
                    if (choice==5 && cell6.getTag() != "1") {bot(cell6);}
                    if (choice==6 && cell7.getTag() != "1") {bot(cell7);}
                    if (choice==7 && cell8.getTag() != "1") {bot(cell8);}
                    if (choice==8 && cell9.getTag() != "1") {bot(cell9);}
                }
            }
        }.start();
    }

    //ход в центр, если он свободен, иначе в случайный угол
    public void fow()
    {
        // In this file it is called for the bot's first move at level 4. moveCount == 1 means the
        // bot opens on an empty board, so the centre is free without a check. moveCount == 2 means
        // the player has made one move: if it was not the centre, the bot takes the centre. If it
        // was the centre, every corner is free because the centre is the only mark. For any other
        // value of moveCount nothing is scheduled.
        nolik.setAlpha(1.0f);
        krestik.setAlpha(0.25f);
        if (moveCount==1)
        {
            timer = new CountDownTimer(1000, 1000) {
                @Override
                public void onTick(long l)
                {

                }

                @Override
                public void onFinish() {
                    now(cell5);
                }
            }.start();
        }
        else
        {
            // cells[4] is the centre. The cell is taken through now(), which does not check the tag
            // itself; the test on cells[4] is what guarantees the centre is free.
            if (moveCount==2 && cells[4] != 1)
            {
                timer = new CountDownTimer(1000, 1000) {
                    @Override
                    public void onTick(long l)
                    {

                    }

                    @Override
                    public void onFinish() {
                        now(cell5);
                    }
                }.start();
            }
            else
            {
                if (moveCount==2)
                {
                    // nextInt(4) picks cell1, cell3, cell7 or cell9 (cells[0], cells[2], cells[6],
                    // cells[8]) with equal chance. No tag check is needed, since only the centre is
                    // marked at this point.
                    int i = random.nextInt(4);
                    // Exactly one of the four tests below is true for the drawn value, so exactly
                    // one one-second timer is scheduled, for a single corner.
                    if (i == 0)
                    {

                        timer = new CountDownTimer(1000, 1000) {
                            @Override
                            public void onTick(long l)
                            {

                            }

                            @Override
                            public void onFinish() {
                                now(cell1);
                            }
                        }.start();
                    }
                    if (i == 1)
                    {
                            timer = new CountDownTimer(1000, 1000) {
                                @Override
                                public void onTick(long l)
                                {

                                }

                                @Override
                                public void onFinish() {
                                    now(cell3);
                                }
                            }.start();
                    }
                    if (i == 2)
                    {
                        timer = new CountDownTimer(1000, 1000) {
                            @Override
                            public void onTick(long l)
                            {

                            }

                            @Override
                            public void onFinish() {
                                now(cell7);
                            }
                        }.start();
                    }
                    if (i == 3)
                    {
                        timer = new CountDownTimer(1000, 1000) {
                            @Override
                            public void onTick(long l)
                            {

                            }

                            @Override
                            public void onFinish() {
                                now(cell9);
                            }
                        }.start();
                    }
                }

            }
        }
    }

    //невозможный уровень сложности
    public void impossible()
    {
        // Opening rules for level 5. moveCount == 1: the bot opens and takes the centre.
        // moveCount == 2: the centre if the player left it free, otherwise a free corner through
        // ugl(). moveCount == 4: four fixed layouts, each with a cross on the centre, send the bot
        // to a corner, and every other layout goes to lot(). Any other value of moveCount
        // schedules nothing here.
        nolik.setAlpha(1.0f);
        krestik.setAlpha(0.25f);
        if (moveCount==1)
        {
            timer = new CountDownTimer(1000, 1000) {
                @Override
                public void onTick(long l)
                {

                }

                @Override
                public void onFinish() {
                    now(cell5);
                }
            }.start();
        }
        if (moveCount==2)
        {
            // The centre's tag is checked here rather than cells[4]. Every move sets both together,
            // so they agree.
            if (cell5.getTag() != "1")
            {
                // The player left the centre free, so the bot takes it one second later, the same
                // answer as fow() gives.
                timer = new CountDownTimer(1000, 1000) {
                    @Override
                    public void onTick(long l)
                    {

                    }

                    @Override
                    public void onFinish() {
                        now(cell5);
                    }
                }.start();
            }
            else
            {
                // The player holds the centre and it is the only mark, so whichever corner ugl()
                // draws first is free. ugl() therefore schedules that corner on its first draw,
                // without calling itself again.
                ugl();
            }
        }
        if (moveCount==4)
        {
            // With cells[3*r + c], cells[1] is the top middle, cells[2] the top right, cells[5]
            // the middle right and cells[8] the bottom right. The first test, for example, matches
            // crosses on the top middle and the centre with a nought on the bottom right, and
            // sends the bot to a free corner through ugl().
            if (cells[1]==1 && cells[4]==1 && cells[8]==2)
            {
                ugl();
            }
            else
            {

                if (cells[1]==2 && cells[4]==1 && cells[8]==1)
                {
                    ugl();
                }
                else
                {

                    if (cells[5]==1 && cells[4]==1 && cells[2]==2)
                    {
                        ugl();
                    }
                    else
                    {

                        if (cells[5]==2 && cells[4]==1 && cells[2]==1)
                        {
                            ugl();
                        }
                        else
                        {
                            // Any layout not listed falls through to the rule chain in lot().
                            // Because impossible() is called only at level 5, the fallback at the
                            // end of lot() is a random corner through ugl().
                            lot();
                        }
                    }
                }
            }
        }
    }

    //ход бота в случайный свободный угол
    public void ugl()
    {
        // nextInt(4) gives 0 to 3, standing for cell1, cell3, cell7 and cell9 in that order, that
        // is cells[0], cells[2], cells[6] and cells[8]. Each test pairs one value with that
        // corner's tag, so a draw leads to a move only if its corner is free; every other case
        // falls through the else chain to the last branch. ugl() sets no turn indicators itself;
        // its callers have already lit the nought, and xod2() lights it again.
        int i = random.nextInt(4);

        if (i == 0 && cell1.getTag() != "1")
        {

            timer = new CountDownTimer(1000, 1000) {
                @Override
                public void onTick(long l)
                {

                }

                @Override
                public void onFinish() {
                    now(cell1);
                }
            }.start();
        }
        else
        {
            if (i == 1 && cell3.getTag() != "1")
            {
                timer = new CountDownTimer(1000, 1000) {
                    @Override
                    public void onTick(long l)
                    {

                    }

                    @Override
                    public void onFinish() {
                        now(cell3);
                    }
                }.start();
            }
            else
            {
                if (i == 2 && cell7.getTag() != "1")
                {
                    timer = new CountDownTimer(1000, 1000) {
                        @Override
                        public void onTick(long l)
                        {

                        }

                        @Override
                        public void onFinish() {
                            now(cell7);
                        }
                    }.start();
                }
                else
                {
                    if (i == 3 && cell9.getTag() != "1")
                    {
                        timer = new CountDownTimer(1000, 1000) {
                            @Override
                            public void onTick(long l)
                            {

                            }

                            @Override
                            public void onFinish() {
                                now(cell9);
                            }
                        }.start();
                    }
                    else
                    {
                        // Reached only when the drawn corner was taken. The tags, not cells, decide
                        // whether any corner is still open. When all four are taken, the move goes
                        // to any free cell through xod2().
                        if (cell1.getTag() == "1" && cell3.getTag() == "1" && cell7.getTag() == "1" && cell9.getTag() == "1")
                        {
                            // All four corners are taken, so xod2() schedules a move to any free
                            // cell instead. Without this branch the recursion below could never
                            // find a corner.
                            xod2();
                        }
                        else
                        {
                            // At least one corner is free but a taken one was drawn, so the method
                            // calls itself for a fresh, independent draw. With f free corners each
                            // call succeeds with chance f/4; with one free corner it takes four
                            // calls on average. Nothing is scheduled until a draw succeeds.
                            ugl();
                        }
                    }
                }
            }
        }
    }

    //ход бота: сначала достроить свою линию, затем перекрыть линию игрока
    public void lot()
    {
        // Move rules for levels 3 to 5, and for half of the replies at level 2. Each rule names two
        // indices of cells, the mark they must both hold, and a target cell. The first rule whose
        // two indices match and whose target tag is not "1" wins, and its nought is placed one
        // second later. Rules for the bot's own noughts (value 2) come first. So when the bot can
        // both finish a line of its own and block the player, it finishes its own. If no rule
        // matches, level 5 falls back to a random corner and every other level to a random cell.
        // The level is read again here only to choose the fallback at the end of the rule chain.
        int level = Integer.parseInt(getIntent().getStringExtra("get"));
        // Lights the nought for the wait before the chosen move. The ugl() fallback at the end
        // depends on this, since ugl() does not set the indicators itself.
        nolik.setAlpha(1.0f);
        krestik.setAlpha(0.25f);
        // cellN is cells[N-1] when reading these rules. For example, noughts on cells[0] and
        // cells[3] with cell7 free send the bot to cells[6], the last square of the left column.
        if (cells[0]==2 && cells[3]==2 && cell7.getTag() != "1"){
            // Every rule below follows this pattern: a one-second timer whose onFinish() calls
            // now() on the rule's target. The match is decided now, when lot() runs, and the
            // nought lands a second later. The board cannot change in between, because onClick()
            // drops taps while xod1 is false.
            timer = new CountDownTimer(1000, 1000) {
                @Override
                public void onTick(long l)
                {

                }

                @Override
                public void onFinish() {
                    now(cell7);
                }
            }.start();}
        else
        {
            // The first three rules cover the left column, cells[0], cells[3] and cells[6]. Each
            // of the three pairs of its squares points at the square left over. This one pairs the
            // two corners and aims at the middle left, cell4.
            if (cells[0]==2 && cells[6]==2 && cell4.getTag() != "1"){

                timer = new CountDownTimer(1000, 1000) {
                    @Override
                    public void onTick(long l)
                    {

                    }

                    @Override
                    public void onFinish() {
                        now(cell4);
                    }
                }.start();}
            else
            {
                if (cells[3]==2 && cells[6]==2 && cell1.getTag() != "1"){

                    timer = new CountDownTimer(1000, 1000) {
                        @Override
                        public void onTick(long l)
                        {

                        }

                        @Override
                        public void onFinish() {
                            now(cell1);
                        }
                    }.start();}
                else
                {
                    // Middle column, cells[1], cells[4] and cells[7], in the same three-pair
                    // pattern. Order across lines decides ties. Example: noughts on cells[1],
                    // cells[3] and cells[4] could finish the middle column at cell8 or the middle
                    // row at cell6; this column rule is tested before the row rule for cells[3]
                    // and cells[4], so the bot goes to cell8.
                    if (cells[1]==2 && cells[4]==2 && cell8.getTag() != "1"){

                        timer = new CountDownTimer(1000, 1000) {
                            @Override
                            public void onTick(long l)
                            {

                            }

                            @Override
                            public void onFinish() {
                                now(cell8);
                            }
                        }.start();}
                    else
                    {
                        // Noughts on the top middle and bottom middle with the centre untaken: the
                        // bot fills the centre, cell5, which now() writes to cells[4].
                        if (cells[1]==2 && cells[7]==2 && cell5.getTag() != "1"){

                            timer = new CountDownTimer(1000, 1000) {
                                @Override
                                public void onTick(long l)
                                {

                                }

                                @Override
                                public void onFinish() {
                                    now(cell5);
                                }
                            }.start();}
                        else
                        {
                            if (cells[4]==2 && cells[7]==2 && cell2.getTag() != "1"){

                                timer = new CountDownTimer(1000, 1000) {
                                    @Override
                                    public void onTick(long l)
                                    {

                                    }

                                    @Override
                                    public void onFinish() {
                                        now(cell2);
                                    }
                                }.start();}
                            else
                            {
                                // Right column, cells[2], cells[5] and cells[8], the last of the
                                // three columns. After its three rules every column has been tried
                                // for a nought win.
                                if (cells[2]==2 && cells[5]==2 && cell9.getTag() != "1"){

                                    timer = new CountDownTimer(1000, 1000) {
                                        @Override
                                        public void onTick(long l)
                                        {

                                        }

                                        @Override
                                        public void onFinish() {
                                            now(cell9);
                                        }
                                    }.start();}
                                else
                                {
                                    // Noughts on the top right and bottom right corners, cells[2]
                                    // and cells[8], close the right column through its middle
                                    // square, cell6.
                                    if (cells[2]==2 && cells[8]==2 && cell6.getTag() != "1"){

                                        timer = new CountDownTimer(1000, 1000) {
                                            @Override
                                            public void onTick(long l)
                                            {

                                            }

                                            @Override
                                            public void onFinish() {
                                                now(cell6);
                                            }
                                        }.start();}
                                    else
                                    {
                                        if (cells[5]==2 && cells[8]==2 && cell3.getTag() != "1"){

                                            timer = new CountDownTimer(1000, 1000) {
                                                @Override
                                                public void onTick(long l)
                                                {

                                                }

                                                @Override
                                                public void onFinish() {
                                                    now(cell3);
                                                }
                                            }.start();}
                                        else
                                        {
                                            // Rows come next, top, middle and bottom, each again
                                            // as three pairs. This one: noughts on the two left
                                            // squares of the top row, cells[0] and cells[1], aim
                                            // at cell3, the top right.
                                            if (cells[0]==2 && cells[1]==2 && cell3.getTag() != "1"){

                                                timer = new CountDownTimer(1000, 1000) {
                                                    @Override
                                                    public void onTick(long l)
                                                    {

                                                    }

                                                    @Override
                                                    public void onFinish() {
                                                        now(cell3);
                                                    }
                                                }.start();}
                                            else
                                            {
                                                // The two top corners, cells[0] and cells[2], leave
                                                // the top middle, cell2, as the square that
                                                // completes the row.
                                                if (cells[0]==2 && cells[2]==2 && cell2.getTag() != "1"){

                                                    timer = new CountDownTimer(1000, 1000) {
                                                        @Override
                                                        public void onTick(long l)
                                                        {

                                                        }

                                                        @Override
                                                        public void onFinish() {
                                                            now(cell2);
                                                        }
                                                    }.start();}
                                                else
                                                {
                                                    if (cells[1]==2 && cells[2]==2 && cell1.getTag() != "1"){

                                                        timer = new CountDownTimer(1000, 1000) {
                                                            @Override
                                                            public void onTick(long l)
                                                            {

                                                            }

                                                            @Override
                                                            public void onFinish() {
                                                                now(cell1);
                                                            }
                                                        }.start();}
                                                    else
                                                    {
                                                        // Middle row, cells[3], cells[4] and cells[5].
                                                        // Example: noughts on the middle left and the centre
                                                        // with cell6 untaken send the bot to cell6.
                                                        if (cells[3]==2 && cells[4]==2 && cell6.getTag() != "1"){

                                                            timer = new CountDownTimer(1000, 1000) {
                                                                @Override
                                                                public void onTick(long l)
                                                                {

                                                                }

                                                                @Override
                                                                public void onFinish() {
                                                                    now(cell6);
                                                                }
                                                            }.start();}
                                                        else
                                                        {
                                                            // The two ends of the middle row point at the
                                                            // centre, so this is one of the rules that, like the
                                                            // column and diagonal rules, can give the bot the
                                                            // centre late in a round.
                                                            if (cells[3]==2 && cells[5]==2 && cell5.getTag() != "1"){

                                                                timer = new CountDownTimer(1000, 1000) {
                                                                    @Override
                                                                    public void onTick(long l)
                                                                    {

                                                                    }

                                                                    @Override
                                                                    public void onFinish() {
                                                                        now(cell5);
                                                                    }
                                                                }.start();}
                                                            else
                                                            {
                                                                if (cells[4]==2 && cells[5]==2 && cell4.getTag() != "1"){

                                                                    timer = new CountDownTimer(1000, 1000) {
                                                                        @Override
                                                                        public void onTick(long l)
                                                                        {

                                                                        }

                                                                        @Override
                                                                        public void onFinish() {
                                                                            now(cell4);
                                                                        }
                                                                    }.start();}
                                                                else
                                                                {
                                                                    // Bottom row, cells[6], cells[7] and cells[8], the
                                                                    // last of the rows. Example: noughts on the bottom
                                                                    // left and bottom middle aim at cell9, the bottom
                                                                    // right.
                                                                    if (cells[6]==2 && cells[7]==2 && cell9.getTag() != "1"){

                                                                        timer = new CountDownTimer(1000, 1000) {
                                                                            @Override
                                                                            public void onTick(long l)
                                                                            {

                                                                            }

                                                                            @Override
                                                                            public void onFinish() {
                                                                                now(cell9);
                                                                            }
                                                                        }.start();}
                                                                    else
                                                                    {
                                                                        // The two bottom corners, cells[6] and cells[8],
                                                                        // complete the bottom row through its middle square,
                                                                        // cell8.
                                                                        if (cells[6]==2 && cells[8]==2 && cell8.getTag() != "1"){

                                                                            timer = new CountDownTimer(1000, 1000) {
                                                                                @Override
                                                                                public void onTick(long l)
                                                                                {

                                                                                }

                                                                                @Override
                                                                                public void onFinish() {
                                                                                    now(cell8);
                                                                                }
                                                                            }.start();}
                                                                        else
                                                                        {
                                                                            if (cells[7]==2 && cells[8]==2 && cell7.getTag() != "1"){

                                                                                timer = new CountDownTimer(1000, 1000) {
                                                                                    @Override
                                                                                    public void onTick(long l)
                                                                                    {

                                                                                    }

                                                                                    @Override
                                                                                    public void onFinish() {
                                                                                        now(cell7);
                                                                                    }
                                                                                }.start();}
                                                                            else
                                                                            {
                                                                                // Diagonals close the nought rules: cells[0],
                                                                                // cells[4] and cells[8] first, then cells[2],
                                                                                // cells[4] and cells[6]. Once both diagonals fail,
                                                                                // every one of the eight lines has been tried for
                                                                                // the bot's own win.
                                                                                if (cells[0]==2 && cells[4]==2 && cell9.getTag() != "1"){

                                                                                    timer = new CountDownTimer(1000, 1000) {
                                                                                        @Override
                                                                                        public void onTick(long l)
                                                                                        {

                                                                                        }

                                                                                        @Override
                                                                                        public void onFinish() {
                                                                                            now(cell9);
                                                                                        }
                                                                                    }.start();}
                                                                                else
                                                                                {
                                                                                    // The two corners of the main diagonal, cells[0] and
                                                                                    // cells[8], need only the centre, cell5.
                                                                                    if (cells[0]==2 && cells[8]==2 && cell5.getTag() != "1"){

                                                                                        timer = new CountDownTimer(1000, 1000) {
                                                                                            @Override
                                                                                            public void onTick(long l)
                                                                                            {

                                                                                            }

                                                                                            @Override
                                                                                            public void onFinish() {
                                                                                                now(cell5);
                                                                                            }
                                                                                        }.start();}
                                                                                    else
                                                                                    {
                                                                                        if (cells[4]==2 && cells[8]==2 && cell1.getTag() != "1"){

                                                                                            timer = new CountDownTimer(1000, 1000) {
                                                                                                @Override
                                                                                                public void onTick(long l)
                                                                                                {

                                                                                                }

                                                                                                @Override
                                                                                                public void onFinish() {
                                                                                                    now(cell1);
                                                                                                }
                                                                                            }.start();}
                                                                                        else
                                                                                        {
                                                                                            // Other diagonal: noughts on the top right,
                                                                                            // cells[2], and the centre, cells[4], aim at the
                                                                                            // bottom left, cell7, which is cells[6].
                                                                                            if (cells[2]==2 && cells[4]==2 && cell7.getTag() != "1"){

                                                                                                timer = new CountDownTimer(1000, 1000) {
                                                                                                    @Override
                                                                                                    public void onTick(long l)
                                                                                                    {

                                                                                                    }

                                                                                                    @Override
                                                                                                    public void onFinish() {
                                                                                                        now(cell7);
                                                                                                    }
                                                                                                }.start();}
                                                                                            else
                                                                                            {
                                                                                                if (cells[2]==2 && cells[6]==2 && cell5.getTag() != "1"){

                                                                                                    timer = new CountDownTimer(1000, 1000) {
                                                                                                        @Override
                                                                                                        public void onTick(long l)
                                                                                                        {

                                                                                                        }

                                                                                                        @Override
                                                                                                        public void onFinish() {
                                                                                                            now(cell5);
                                                                                                        }
                                                                                                    }.start();}
                                                                                                else
                                                                                                {
                                                                                                    if (cells[4]==2 && cells[6]==2 && cell3.getTag() != "1"){

                                                                                                        timer = new CountDownTimer(1000, 1000) {
                                                                                                            @Override
                                                                                                            public void onTick(long l)
                                                                                                            {

                                                                                                            }

                                                                                                            @Override
                                                                                                            public void onFinish() {
                                                                                                                now(cell3);
                                                                                                            }
                                                                                                        }.start();}
                                                                                                    else
                                                                                                    {
                                                                                                        // Blocking rules start here. They repeat the 24
                                                                                                        // pairs above in the same order with crosses instead
                                                                                                        // of noughts, so a block is tried only when no line
                                                                                                        // of the bot's own can be finished. Example: crosses
                                                                                                        // on cells[0] and cells[3], no nought pair able to
                                                                                                        // finish a line, and cell7 untaken: the bot answers
                                                                                                        // on cell7, the bottom of the left column.
                                                                                                        if (cells[0]==1 && cells[3]==1 && cell7.getTag() != "1"){

                                                                                                            timer = new CountDownTimer(1000, 1000) {
                                                                                                                @Override
                                                                                                                public void onTick(long l)
                                                                                                                {

                                                                                                                }

                                                                                                                @Override
                                                                                                                public void onFinish() {
                                                                                                                    now(cell7);
                                                                                                                }
                                                                                                            }.start();}
                                                                                                        else
                                                                                                        {
                                                                                                            if (cells[0]==1 && cells[6]==1 && cell4.getTag() != "1"){

                                                                                                                timer = new CountDownTimer(1000, 1000) {
                                                                                                                    @Override
                                                                                                                    public void onTick(long l)
                                                                                                                    {

                                                                                                                    }

                                                                                                                    @Override
                                                                                                                    public void onFinish() {
                                                                                                                        now(cell4);
                                                                                                                    }
                                                                                                                }.start();}
                                                                                                            else
                                                                                                            {
                                                                                                                if (cells[3]==1 && cells[6]==1 && cell1.getTag() != "1"){

                                                                                                                    timer = new CountDownTimer(1000, 1000) {
                                                                                                                        @Override
                                                                                                                        public void onTick(long l)
                                                                                                                        {

                                                                                                                        }

                                                                                                                        @Override
                                                                                                                        public void onFinish() {
                                                                                                                            now(cell1);
                                                                                                                        }
                                                                                                                    }.start();}
                                                                                                                else
                                                                                                                {
                                                                                                                    // Middle column of crosses. Example: crosses on the
                                                                                                                    // top middle and the centre, with no earlier rule
                                                                                                                    // matching, send the bot to cell8 to stop the
                                                                                                                    // column.
                                                                                                                    if (cells[1]==1 && cells[4]==1 && cell8.getTag() != "1"){

                                                                                                                        timer = new CountDownTimer(1000, 1000) {
                                                                                                                            @Override
                                                                                                                            public void onTick(long l)
                                                                                                                            {

                                                                                                                            }

                                                                                                                            @Override
                                                                                                                            public void onFinish() {
                                                                                                                                now(cell8);
                                                                                                                            }
                                                                                                                        }.start();}
                                                                                                                    else
                                                                                                                    {
                                                                                                                        if (cells[1]==1 && cells[7]==1 && cell5.getTag() != "1"){

                                                                                                                            timer = new CountDownTimer(1000, 1000) {
                                                                                                                                @Override
                                                                                                                                public void onTick(long l)
                                                                                                                                {

                                                                                                                                }

                                                                                                                                @Override
                                                                                                                                public void onFinish() {
                                                                                                                                    now(cell5);
                                                                                                                                }
                                                                                                                            }.start();}
                                                                                                                        else
                                                                                                                        {
                                                                                                                            if (cells[4]==1 && cells[7]==1 && cell2.getTag() != "1"){

                                                                                                                                timer = new CountDownTimer(1000, 1000) {
                                                                                                                                    @Override
                                                                                                                                    public void onTick(long l)
                                                                                                                                    {

                                                                                                                                    }

                                                                                                                                    @Override
                                                                                                                                    public void onFinish() {
                                                                                                                                        now(cell2);
                                                                                                                                    }
                                                                                                                                }.start();}
                                                                                                                            else
                                                                                                                            {
                                                                                                                                // Right column of crosses: the top right and middle
                                                                                                                                // right, cells[2] and cells[5], are blocked at the
                                                                                                                                // bottom right, cell9.
                                                                                                                                if (cells[2]==1 && cells[5]==1 && cell9.getTag() != "1"){

                                                                                                                                    timer = new CountDownTimer(1000, 1000) {
                                                                                                                                        @Override
                                                                                                                                        public void onTick(long l)
                                                                                                                                        {

                                                                                                                                        }

                                                                                                                                        @Override
                                                                                                                                        public void onFinish() {
                                                                                                                                            now(cell9);
                                                                                                                                        }
                                                                                                                                    }.start();}
                                                                                                                                else
                                                                                                                                {
                                                                                                                                    if (cells[2]==1 && cells[8]==1 && cell6.getTag() != "1"){

                                                                                                                                        timer = new CountDownTimer(1000, 1000) {
                                                                                                                                            @Override
                                                                                                                                            public void onTick(long l)
                                                                                                                                            {

                                                                                                                                            }

                                                                                                                                            @Override
                                                                                                                                            public void onFinish() {
                                                                                                                                                now(cell6);
                                                                                                                                            }
                                                                                                                                        }.start();}
                                                                                                                                    else
                                                                                                                                    {
                                                                                                                                        if (cells[5]==1 && cells[8]==1 && cell3.getTag() != "1"){

                                                                                                                                            timer = new CountDownTimer(1000, 1000) {
                                                                                                                                                @Override
                                                                                                                                                public void onTick(long l)
                                                                                                                                                {

                                                                                                                                                }

                                                                                                                                                @Override
                                                                                                                                                public void onFinish() {
                                                                                                                                                    now(cell3);
                                                                                                                                                }
                                                                                                                                            }.start();}
                                                                                                                                        else
                                                                                                                                        {
                                                                                                                                            // Rows of crosses come after all columns. Example:
                                                                                                                                            // crosses on cells[0], cells[1] and cells[3]
                                                                                                                                            // threaten the top row and the left column at once;
                                                                                                                                            // the column rule for cells[0] and cells[3] is
                                                                                                                                            // tested earlier, so the bot answers on cell7 and
                                                                                                                                            // this rule for cell3 is not reached in that call.
                                                                                                                                            if (cells[0]==1 && cells[1]==1 && cell3.getTag() != "1"){

                                                                                                                                                timer = new CountDownTimer(1000, 1000) {
                                                                                                                                                    @Override
                                                                                                                                                    public void onTick(long l)
                                                                                                                                                    {

                                                                                                                                                    }

                                                                                                                                                    @Override
                                                                                                                                                    public void onFinish() {
                                                                                                                                                        now(cell3);
                                                                                                                                                    }
                                                                                                                                                }.start();}
                                                                                                                                            else
                                                                                                                                            {
                                                                                                                                                // Crosses on both top corners are blocked at the top
                                                                                                                                                // middle, cell2.
                                                                                                                                                if (cells[0]==1 && cells[2]==1 && cell2.getTag() != "1"){

                                                                                                                                                    timer = new CountDownTimer(1000, 1000) {
                                                                                                                                                        @Override
                                                                                                                                                        public void onTick(long l)
                                                                                                                                                        {

                                                                                                                                                        }

                                                                                                                                                        @Override
                                                                                                                                                        public void onFinish() {
                                                                                                                                                            now(cell2);
                                                                                                                                                        }
                                                                                                                                                    }.start();}
                                                                                                                                                else
                                                                                                                                                {
                                                                                                                                                    if (cells[1]==1 && cells[2]==1 && cell1.getTag() != "1"){

                                                                                                                                                        timer = new CountDownTimer(1000, 1000) {
                                                                                                                                                            @Override
                                                                                                                                                            public void onTick(long l)
                                                                                                                                                            {

                                                                                                                                                            }

                                                                                                                                                            @Override
                                                                                                                                                            public void onFinish() {
                                                                                                                                                                now(cell1);
                                                                                                                                                            }
                                                                                                                                                        }.start();}
                                                                                                                                                    else
                                                                                                                                                    {
                                                                                                                                                        // Middle row of crosses: the middle left and the
                                                                                                                                                        // centre are blocked at the middle right, cell6.
                                                                                                                                                        if (cells[3]==1 && cells[4]==1 && cell6.getTag() != "1"){

                                                                                                                                                            timer = new CountDownTimer(1000, 1000) {
                                                                                                                                                                @Override
                                                                                                                                                                public void onTick(long l)
                                                                                                                                                                {

                                                                                                                                                                }

                                                                                                                                                                @Override
                                                                                                                                                                public void onFinish() {
                                                                                                                                                                    now(cell6);
                                                                                                                                                                }
                                                                                                                                                            }.start();}
                                                                                                                                                        else
                                                                                                                                                        {
                                                                                                                                                            if (cells[3]==1 && cells[5]==1 && cell5.getTag() != "1"){

                                                                                                                                                                timer = new CountDownTimer(1000, 1000) {
                                                                                                                                                                    @Override
                                                                                                                                                                    public void onTick(long l)
                                                                                                                                                                    {

                                                                                                                                                                    }

                                                                                                                                                                    @Override
                                                                                                                                                                    public void onFinish() {
                                                                                                                                                                        now(cell5);
                                                                                                                                                                    }
                                                                                                                                                                }.start();}
                                                                                                                                                            else
                                                                                                                                                            {
                                                                                                                                                                if (cells[4]==1 && cells[5]==1 && cell4.getTag() != "1"){

                                                                                                                                                                    timer = new CountDownTimer(1000, 1000) {
                                                                                                                                                                        @Override
                                                                                                                                                                        public void onTick(long l)
                                                                                                                                                                        {

                                                                                                                                                                        }

                                                                                                                                                                        @Override
                                                                                                                                                                        public void onFinish() {
                                                                                                                                                                            now(cell4);
                                                                                                                                                                        }
                                                                                                                                                                    }.start();}
                                                                                                                                                                else
                                                                                                                                                                {
                                                                                                                                                                    // Bottom row of crosses: the bottom left and bottom
                                                                                                                                                                    // middle, cells[6] and cells[7], are blocked at the
                                                                                                                                                                    // bottom right, cell9.
                                                                                                                                                                    if (cells[6]==1 && cells[7]==1 && cell9.getTag() != "1"){

                                                                                                                                                                        timer = new CountDownTimer(1000, 1000) {
                                                                                                                                                                            @Override
                                                                                                                                                                            public void onTick(long l)
                                                                                                                                                                            {

                                                                                                                                                                            }

                                                                                                                                                                            @Override
                                                                                                                                                                            public void onFinish() {
                                                                                                                                                                                now(cell9);
                                                                                                                                                                            }
                                                                                                                                                                        }.start();}
                                                                                                                                                                    else
                                                                                                                                                                    {
                                                                                                                                                                        if (cells[6]==1 && cells[8]==1 && cell8.getTag() != "1"){

                                                                                                                                                                            timer = new CountDownTimer(1000, 1000) {
                                                                                                                                                                                @Override
                                                                                                                                                                                public void onTick(long l)
                                                                                                                                                                                {

                                                                                                                                                                                }

                                                                                                                                                                                @Override
                                                                                                                                                                                public void onFinish() {
                                                                                                                                                                                    now(cell8);
                                                                                                                                                                                }
                                                                                                                                                                            }.start();}
                                                                                                                                                                        else
                                                                                                                                                                        {
                                                                                                                                                                            // The last row rule: crosses on the bottom middle
                                                                                                                                                                            // and bottom right are blocked at the bottom left,
                                                                                                                                                                            // cell7.
                                                                                                                                                                            if (cells[7]==1 && cells[8]==1 && cell7.getTag() != "1"){

                                                                                                                                                                                timer = new CountDownTimer(1000, 1000) {
                                                                                                                                                                                    @Override
                                                                                                                                                                                    public void onTick(long l)
                                                                                                                                                                                    {

                                                                                                                                                                                    }

                                                                                                                                                                                    @Override
                                                                                                                                                                                    public void onFinish() {
                                                                                                                                                                                        now(cell7);
                                                                                                                                                                                    }
                                                                                                                                                                                }.start();}
                                                                                                                                                                            else
                                                                                                                                                                            {
                                                                                                                                                                                // Example of a blocking rule: crosses on cells[0] and
                                                                                                                                                                                // cells[4] send the bot to cell9, which is cells[8], the
                                                                                                                                                                                // last square of that diagonal.
                                                                                                                                                                                if (cells[0]==1 && cells[4]==1 && cell9.getTag() != "1"){

                                                                                                                                                                                    timer = new CountDownTimer(1000, 1000) {
                                                                                                                                                                                        @Override
                                                                                                                                                                                        public void onTick(long l)
                                                                                                                                                                                        {

                                                                                                                                                                                        }

                                                                                                                                                                                        @Override
                                                                                                                                                                                        public void onFinish() {
                                                                                                                                                                                            now(cell9);
                                                                                                                                                                                        }
                                                                                                                                                                                    }.start();}
                                                                                                                                                                                else
                                                                                                                                                                                {
                                                                                                                                                                                    if (cells[0]==1 && cells[8]==1 && cell5.getTag() != "1"){

                                                                                                                                                                                        timer = new CountDownTimer(1000, 1000) {
                                                                                                                                                                                            @Override
                                                                                                                                                                                            public void onTick(long l)
                                                                                                                                                                                            {

                                                                                                                                                                                            }

                                                                                                                                                                                            @Override
                                                                                                                                                                                            public void onFinish() {
                                                                                                                                                                                                now(cell5);
                                                                                                                                                                                            }
                                                                                                                                                                                        }.start();}
                                                                                                                                                                                    else
                                                                                                                                                                                    {
                                                                                                                                                                                        // Crosses on the centre and the bottom right,
                                                                                                                                                                                        // cells[4] and cells[8], are blocked at the top
                                                                                                                                                                                        // left, cell1.
                                                                                                                                                                                        if (cells[4]==1 && cells[8]==1 && cell1.getTag() != "1"){

                                                                                                                                                                                            timer = new CountDownTimer(1000, 1000) {
                                                                                                                                                                                                @Override
                                                                                                                                                                                                public void onTick(long l)
                                                                                                                                                                                                {

                                                                                                                                                                                                }

                                                                                                                                                                                                @Override
                                                                                                                                                                                                public void onFinish() {
                                                                                                                                                                                                    now(cell1);
                                                                                                                                                                                                }
                                                                                                                                                                                            }.start();}
                                                                                                                                                                                        else
                                                                                                                                                                                        {
                                                                                                                                                                                            // Other diagonal of crosses: the top right and the
                                                                                                                                                                                            // centre are blocked at the bottom left, cell7. The
                                                                                                                                                                                            // two rules after this one complete the last
                                                                                                                                                                                            // diagonal.
                                                                                                                                                                                            if (cells[2]==1 && cells[4]==1 && cell7.getTag() != "1"){

                                                                                                                                                                                                timer = new CountDownTimer(1000, 1000) {
                                                                                                                                                                                                    @Override
                                                                                                                                                                                                    public void onTick(long l)
                                                                                                                                                                                                    {

                                                                                                                                                                                                    }

                                                                                                                                                                                                    @Override
                                                                                                                                                                                                    public void onFinish() {
                                                                                                                                                                                                        now(cell7);
                                                                                                                                                                                                    }
                                                                                                                                                                                                }.start();}
                                                                                                                                                                                            else
                                                                                                                                                                                            {
                                                                                                                                                                                                if (cells[2]==1 && cells[6]==1 && cell5.getTag() != "1"){

                                                                                                                                                                                                    timer = new CountDownTimer(1000, 1000) {
                                                                                                                                                                                                        @Override
                                                                                                                                                                                                        public void onTick(long l)
                                                                                                                                                                                                        {

                                                                                                                                                                                                        }

                                                                                                                                                                                                        @Override
                                                                                                                                                                                                        public void onFinish() {
                                                                                                                                                                                                            now(cell5);
                                                                                                                                                                                                        }
                                                                                                                                                                                                    }.start();}
                                                                                                                                                                                                else
                                                                                                                                                                                                {
                                                                                                                                                                                                    if (cells[4]==1 && cells[6]==1 && cell3.getTag() != "1"){

                                                                                                                                                                                                        timer = new CountDownTimer(1000, 1000) {
                                                                                                                                                                                                            @Override
                                                                                                                                                                                                            public void onTick(long l)
                                                                                                                                                                                                            {

                                                                                                                                                                                                            }

                                                                                                                                                                                                            @Override
                                                                                                                                                                                                            public void onFinish() {
                                                                                                                                                                                                                now(cell3);
                                                                                                                                                                                                            }
                                                                                                                                                                                                        }.start();}
                                                                                                                                                                                                    else
                                                                                                                                                                                                    {
                                                                                                                                                                                                        // No line holds two matching marks with a free third
                                                                                                                                                                                                        // square. Level 5 takes a random free corner through
                                                                                                                                                                                                        // ugl(); every other level that reaches lot() takes
                                                                                                                                                                                                        // a random free cell through xod2(), which is also
                                                                                                                                                                                                        // where a level 3 opening on an empty board ends.
                                                                                                                                                                                                        if (level==5)
                                                                                                                                                                                                        {
                                                                                                                                                                                                            ugl();
                                                                                                                                                                                                        }
                                                                                                                                                                                                        else
                                                                                                                                                                                                        {
                                                                                                                                                                                                            xod2();
                                                                                                                                                                                                        }
                                                                                                                                                                                                    }
                                                                                                                                                                                                }
                                                                                                                                                                                            }
                                                                                                                                                                                        }
                                                                                                                                                                                    }
                                                                                                                                                                                }
                                                                                                                                                                            }
                                                                                                                                                                        }
                                                                                                                                                                    }
                                                                                                                                                                }
                                                                                                                                                            }
                                                                                                                                                        }
                                                                                                                                                    }
                                                                                                                                                }
                                                                                                                                            }
                                                                                                                                        }
                                                                                                                                    }
                                                                                                                                }
                                                                                                                            }
                                                                                                                        }
                                                                                                                    }
                                                                                                                }
                                                                                                            }
                                                                                                        }
                                                                                                    }
                                                                                                }
                                                                                            }
                                                                                        }
                                                                                    }
                                                                                }
                                                                            }
                                                                        }
                                                                    }
                                                                }
                                                            }
                                                        }
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
    }

    /**
     * Looks for a completed line after each placement and ends the round through gameover() if it
     * finds one or the board is full. Only some values of i start a test: rows at 0, 3 and 6,
     * columns at 0, 1 and 2, the main diagonal at 0 and the other at 2, eight lines in all, each
     * tested for three crosses and for three noughts. Every match breaks the loop, so gameover()
     * runs at most once per call. Example: noughts on cells[2], cells[4] and cells[6] fail every
     * test at i = 0 and 1, then match the diagonal test at i = 2, giving gameover(2).
     */
    public void check()
    {
        for (int i=0;i<9;i++)
        {
          // Row test: i, i+1 and i+2 form one row, e.g. i = 3 gives cells[3], cells[4] and
          // cells[5], the middle row. Limiting i to 0, 3 and 6 keeps i+2 inside the same row and
          // inside the array.
          if (i==0||i==3||i==6)
          {
            if (
                     (cells[i]==1&&cells[i+1]==1&&cells[i+2]==1)
                   ||(cells[i]==2&&cells[i+1]==2&&cells[i+2]==2)
                            )
            {
                // gameover() runs first so that gameCount is raised and the overlay is shown before
                // the board is restyled. clear() must come before line(): clear() dims all nine
                // cells, and line() then restores full alpha on the three winning ones. Swapping
                // them would leave the winning line dimmed as well.
                gameover(cells[i]);
                clear();
                line(i);
                line(i+1);
                line(i+2);
                break;
            }
          }
          // Column test: i, i+3 and i+6, e.g. i = 1 gives cells[1], cells[4] and cells[7]. Only i
          // from 0 to 2 starts a column, which keeps i+6 at most 8.
          if (i==0||i==1||i==2)
          {
            if (
                    (cells[i]==1&&cells[i+3]==1&&cells[i+6]==1)
                  ||(cells[i]==2&&cells[i+3]==2&&cells[i+6]==2)
                            )
            {
                gameover(cells[i]);
                clear();
                line(i);
                line(i+3);
                line(i+6);
                break;
            }
          }
          // Main diagonal cells[0], cells[4] and cells[8], tested once, at i = 0.
          if (i==0)
          {
              if (
                             (cells[i]==1&&cells[i+4]==1&&cells[i+8]==1)
                           ||(cells[i]==2&&cells[i+4]==2&&cells[i+8]==2)
                            )
              {
                gameover(cells[i]);
                clear();
                line(i);
                line(i+4);
                line(i+8);
                break;
              }
          }
          // Other diagonal: at i = 2 the offsets 2 and 4 give cells[2], cells[4] and cells[6].
          if (i==2)
          {
              if (
                             (cells[i]==1&&cells[i+2]==1&&cells[i+4]==1)
                           ||(cells[i]==2&&cells[i+2]==2&&cells[i+4]==2)
              )
              {
                  gameover(cells[i]);
                  clear();
                  line(i);
                  line(i+2);
                  line(i+4);
                  break;
              }
          }
          //ничья только после проверки всех линий
          if (moveCount==10 && i==8)
          {
              // moveCount starts at 1 and rises once per mark, so moveCount == 10 means all nine
              // cells hold a mark. The test is reached only at i == 8, after every line test in
              // this call has failed and not broken the loop. A ninth mark that completes a line is
              // therefore reported as a win, not a draw. No cells are dimmed for a draw.
              gameover(0);
              break;
          }
       }
    }

    /**
     * Restores full alpha on one cell, given by its index in cells from 0 to 8. Any other value
     * does nothing.
     */
    public void line(int index)
    {
        // Each index maps to the id bound to the matching cell field in onCreate(), so index 4
        // relights x35, the button held in cell5.
        if (index==0)
        {
            final Button win1 = findViewById(R.id.x31);
            win1.setAlpha(1.0f);
        }
        if (index==1)
        {
            final Button win2 = findViewById(R.id.x32);
            win2.setAlpha(1.0f);
        }
        if (index==2)
        {
            final Button win3 = findViewById(R.id.x33);
            win3.setAlpha(1.0f);
        }
        if (index==3)
        {
            final Button win4 = findViewById(R.id.x34);
            win4.setAlpha(1.0f);
        }
        if (index==4)
        {
            final Button win5 = findViewById(R.id.x35);
            win5.setAlpha(1.0f);
        }
        if (index==5)
        {
            final Button win6 = findViewById(R.id.x36);
            win6.setAlpha(1.0f);
        }
        if (index==6)
        {
            final Button win7 = findViewById(R.id.x37);
            win7.setAlpha(1.0f);
        }
        if (index==7)
        {
            final Button win8 = findViewById(R.id.x38);
            win8.setAlpha(1.0f);
        }
        if (index==8)
        {
            final Button win9 = findViewById(R.id.x39);
            win9.setAlpha(1.0f);
        }
    }


    /**
     * Ends the round: records the result, counts it, shows the overlay and arms the overlay's tap
     * to start the next round. res is the mark check() found: 1 becomes a cross win, 2 a nought
     * win, and any other value, including the 0 that check() passes for a full board, a draw.
     */
    public void gameover(int res)
    {
        if (res==1)
        {
            winner="krest";
        }
        else
        {
            if (res==2)
            {
                winner="nol";
            }
            else
            {
                winner="draw";
            }
        }
        // Set before anything else, because once check() returns, onClick(), bot() and now() read
        // it to stop scheduling further moves in this round.
        gameovers = true;
        // Raising gameCount here flips which side opens the next round in xodv().
        gameCount++;
        // The overlay becomes clickable and fades in with the alpha animation. Within a running
        // screen its tap is the only path in this file to the next round.
        final ImageView fongameover = findViewById(R.id.fongameover);
        fongameover.setClickable(true);
        Animation animation2 = AnimationUtils.loadAnimation(this, R.anim.alpha);
        fongameover.setVisibility(View.VISIBLE);
        fongameover.startAnimation(animation2);
        final TextView won = findViewById(R.id.won);
        final TextView tvclick = findViewById(R.id.tvclick);
        // Both indicators dim because neither side is to move while the overlay is up.
        krestik.setAlpha(0.25f);
        nolik.setAlpha(0.25f);
        // Shows the prompt string; the overlay tap clears it again.
        tvclick.setText(R.string.click);
        if (winner.equals("krest"))
        {
            won.setText(R.string.wonk);
            final TextView krest = findViewById(R.id.krest);
            // Scores live only in these TextViews: the text is parsed, raised by one and written
            // back, so "3" becomes "4". The text must be a plain integer or parseInt throws.
            // Nothing in this file stores the scores elsewhere, so each new instance of the screen
            // starts from the layout's text.
            krest.setText(Integer.toString(Integer.parseInt(krest.getText().toString()) + 1));
            ocen++;
        }
        if (winner.equals("nol"))
        {
            won.setText(R.string.wono);
            final TextView nol = findViewById(R.id.nol);
            nol.setText(Integer.toString(Integer.parseInt(nol.getText().toString()) + 1));
            ocen++;
        }
        // Exactly one of the three tests is true, since winner was just set to one of these three
        // codes.
        if (winner.equals("draw"))
        {
            won.setText(R.string.draw);
            final TextView draw = findViewById(R.id.draw);
            draw.setText(Integer.toString(Integer.parseInt(draw.getText().toString()) + 1));
            ocen++;
        }
            // setOnClickListener replaces the previous round's listener, so one tap runs one
            // reset. The lambda captures won and tvclick from this call to clear them later.
            fongameover.setOnClickListener(view -> {
                // Turned off first so the overlay stops taking taps; the next gameover() makes it
                // clickable again.
                fongameover.setClickable(false);
                final ImageView fon = findViewById(R.id.fongameover);
                Animation animation3 = AnimationUtils.loadAnimation(this, R.anim.alphar);
                fon.setVisibility(View.GONE);
                fon.startAnimation(animation3);
                // Undoes the dimming that clear() applied on a win. After a draw the cells were
                // never dimmed and this changes nothing visible.
                noclear();
                // Tags go back to "0" so every cell reads as free again. cells is emptied
                // separately by init() below, and both must be reset for the bot rules to see a
                // consistent board.
                cell1.setTag("0");
                cell2.setTag("0");
                cell3.setTag("0");
                cell4.setTag("0");
                cell5.setTag("0");
                cell6.setTag("0");
                cell7.setTag("0");
                cell8.setTag("0");
                cell9.setTag("0");
                // Empties the prompt and result texts shown by this gameover() call.
                tvclick.setText("");
                won.setText("");
                // init() resets cells, moveCount and xod1 but not gameCount, so the parity set by
                // gameover() survives and decides who opens the next round.
                init();
                // A fully transparent background removes the cross and nought drawables from the
                // cells.
                cell1.setBackground(new ColorDrawable(Color.TRANSPARENT));
                cell2.setBackground(new ColorDrawable(Color.TRANSPARENT));
                cell3.setBackground(new ColorDrawable(Color.TRANSPARENT));
                cell4.setBackground(new ColorDrawable(Color.TRANSPARENT));
                cell5.setBackground(new ColorDrawable(Color.TRANSPARENT));
                cell6.setBackground(new ColorDrawable(Color.TRANSPARENT));
                cell7.setBackground(new ColorDrawable(Color.TRANSPARENT));
                cell8.setBackground(new ColorDrawable(Color.TRANSPARENT));
                cell9.setBackground(new ColorDrawable(Color.TRANSPARENT));
                // Must come after init(), because xodv() and the bot openings rely on moveCount
                // being 1 and cells being empty.
                xodv();
            });
    }

    /**
     * Dims all nine cells to alpha 0.1. check() calls it on a win just before line() relights the
     * winning three; noclear() undoes it in the overlay reset.
     */
    public void clear()
    {
        cell1.setAlpha(0.1f);
        cell2.setAlpha(0.1f);
        cell3.setAlpha(0.1f);
        cell4.setAlpha(0.1f);
        cell5.setAlpha(0.1f);
        cell6.setAlpha(0.1f);
        cell7.setAlpha(0.1f);
        cell8.setAlpha(0.1f);
        cell9.setAlpha(0.1f);
    }

    /**
     * Puts every cell back to full alpha. The overlay tap calls it before the next round so that
     * no dimmed cell carries over.
     */
    public void noclear()
    {
        cell1.setAlpha(1.0f);
        cell2.setAlpha(1.0f);
        cell3.setAlpha(1.0f);
        cell4.setAlpha(1.0f);
        cell5.setAlpha(1.0f);
        cell6.setAlpha(1.0f);
        cell7.setAlpha(1.0f);
        cell8.setAlpha(1.0f);
        cell9.setAlpha(1.0f);
    }

    //кнопка back в navigation bar открывает экран ai3
    @Override
    public void onBackPressed() {
        // The system back action does what the top back button does: go to ai3 with the slide
        // transition and finish, which brings onDestroy() and its reset. super.onBackPressed() is
        // not called, so the default back handling does not run as well.
        try {
            Intent ip = new Intent(this, ai3.class);
            startActivity(ip);
            overridePendingTransition(R.anim.slidein, R.anim.slideout);
            this.finish();
        }
        catch (Exception e)
        {
            e.printStackTrace();
        }
    }
    //запрос оценки в play market
    @Override
    public void onDestroy() {
        super.onDestroy();

        // Asks the Play review API for a review flow each time this screen is destroyed.
        // requestReviewFlow() is asynchronous; the listener below runs when the request completes.
        manager = ReviewManagerFactory.create(this);
        Task<ReviewInfo> request = manager.requestReviewFlow();
        request.addOnCompleteListener(task -> {
            // On success the returned ReviewInfo is passed to launchReviewFlow(). A failed request
            // is ignored and nothing is shown.
            if (task.isSuccessful()) {
                // We can get the ReviewInfo object
                info = task.getResult();
                Task<Void> flow = manager.launchReviewFlow(this, info);
                // The success listener is empty, so the outcome of the flow is not used.
                flow.addOnSuccessListener(taskr -> {
                    // The flow has finished.
                });
            }
        });

        // Cancelling stops a pending onFinish() from placing a nought after the board has been
        // reset below or after the views are gone.
        if (timer != null) timer.cancel();
        // The round state is static and would otherwise carry into the next instance of this
        // screen. init() empties cells and resets moveCount and xod1, and gameCount back at 0 makes
        // the player open the first round next time.
        init();
        gameCount = 0;
    }

    /**
     * Resets the board array, the move counter and the turn flag. It does not touch cell tags,
     * backgrounds, alpha, gameCount or gameovers; the overlay listener, xodv() and gameover()
     * handle those.
     */
    public void init()
    {
        for (int i=0;i<9;i++)
        {
            cells[i]=0;
        }
        // 1 is the empty-board value that fow() and impossible() test for the bot's opening move.
        moveCount=1;
        // Stays false until xodv() or a bot move attaches the listeners and raises it, so taps
        // between rounds are ignored.
        xod1=false;
    }

    //обработчик нажатия кнопки на поле во время хода игрока задает состояние ячейки, присваивает значение в массив, прерывает ход игрока и запускает ход бота
    @Override
    public void onClick(View v)
    {
        // Parsed on every tap to pick the reply strategy below, so the extra must still be numeric
        // at this point.
        int level = Integer.parseInt(getIntent().getStringExtra("get"));
        // Looks the tapped button up by id. The comparisons with cell1 to cell9 below rely on this
        // returning the same objects as those fields.
        final Button button = findViewById(v.getId());
        // Taken cells carry the tag "1", set by this method, bot() and now(), so a tap on a taken
        // cell does nothing. The overlay reset sets the tags to "0", which passes this test again.
        if (v.getTag()!="1")
        {
            // xod1 is false while the bot's move is pending, so a tap in that second is dropped
            // rather than placing a second cross in a row.
            if (xod1)
            {
                // Cross drawable and fade-in; the matching entry of cells gets 1 just below.
                button.setBackgroundResource(R.drawable.krest);
                Animation animation = AnimationUtils.loadAnimation(this, R.anim.alpha);
                button.startAnimation(animation);
                // Exactly one of these nine tests matches, since the tapped button is one of the
                // nine cells.
                if (button==cell1){cells[0]=1;}
                if (button==cell2){cells[1]=1;}
                if (button==cell3){cells[2]=1;}
                if (button==cell4){cells[3]=1;}
                if (button==cell5){cells[4]=1;}
                if (button==cell6){cells[5]=1;}
                if (button==cell7){cells[6]=1;}
                if (button==cell8){cells[7]=1;}
                if (button==cell9){cells[8]=1;}
                // The tag and cells are set for the same cell together. The bot rules read one or
                // the other, so both must agree.
                button.setTag("1");
                // moveCount rises before check() so that the ninth mark brings it to 10 and the
                // draw test can fire.
                moveCount++;
                check();
                // Level 1 always answers with a random free cell.
                if(level==1)
                {
                    if (!gameovers)
                    {
                        xod2();
                    }
                }
                if (level==2)
                {
                    if (!gameovers)
                    {
                        // nextInt(2) gives 0 or 1, so the rule chain in lot() and a random move in
                        // xod2() each answer half the time.
                        int i = random.nextInt(2);
                        if (i==0)
                        {
                            lot();
                        }
                        else
                        {
                            xod2();
                        }
                    }
                }
                // Level 3 always uses the rule chain; when no rule matches, lot() itself falls
                // back to a random cell.
                if (level==3)
                {
                    if (!gameovers)
                    {
                        lot();
                    }
                }
                if (level==4)
                {
                    if (!gameovers)
                    {
                        // After the player's move moveCount is at least 2, so only the reply to the
                        // player's first move goes to fow(). Later replies use lot().
                        if (moveCount==1 || moveCount==2) {
                            fow();
                        }
                        else{
                            lot();
                        }
                    }
                }
                if (level==5)
                {
                    if (!gameovers)
                    {
                        // As for level 4, only the reply to the player's first move
                        // (moveCount == 2) uses the opening rules in impossible(). Every later
                        // reply goes to lot().
                        if (moveCount==1 || moveCount==2)
                        {
                            impossible();
                        }
                        else
                        {
                            lot();
                        }
                    }
                }
                // The bot method above has only scheduled its move, which lands a second later.
                // xod1 goes false now, and bot() or now() raise it again after placing the nought.
                // If the round has just ended the flag stays true, and init() in the overlay reset
                // clears it.
                if (!gameovers)
                {
                    xod1 = false;
                }
            }

        }

    }
    //ход бота в выбранную клетку
    public void bot(Button cell)
    {
        // Places the bot's nought on cell and hands the turn back to the player. The cell must be
        // free; xod2() checks its tag before calling.
        final Button but = findViewById(cell.getId());
        // bot() is called only from xod2()'s onFinish(), and no other method schedules a timer in
        // between, so the field still holds the countdown that just ended. Cancelling it leaves
        // nothing pending.
        timer.cancel();
        // Nought drawable with the same fade-in as the player's cross.
        but.setBackgroundResource(R.drawable.krug);
        Animation animation1 = AnimationUtils.loadAnimation(this, R.anim.alpha);
        but.startAnimation(animation1);
        // Tag first, then cells, then moveCount, and only then check(), so check() sees the new
        // mark and the new count together.
        but.setTag("1");
        if (but==cell1){cells[0]=2;}
        if (but==cell2){cells[1]=2;}
        if (but==cell3){cells[2]=2;}
        if (but==cell4){cells[3]=2;}
        if (but==cell5){cells[4]=2;}
        if (but==cell6){cells[5]=2;}
        if (but==cell7){cells[6]=2;}
        if (but==cell8){cells[7]=2;}
        if (but==cell9){cells[8]=2;}
        // One more mark on the board, so moveCount rises by one before check() reads it.
        moveCount++;
        check();
        // If the round goes on, the listeners are set again and the flag raised, which gives the
        // player the next tap.
        if (!gameovers)
        {
            xod1();
            xod1 = true;
        }
    }

    /**
     * Places the bot's nought on cell without checking whether the cell is free. Callers either
     * test the tag first or know the cell is empty: the centre on an empty board, or a corner when
     * only the centre is taken.
     */
    public void now(Button cell)
    {
        // Looked up again by id, as in bot(), so the comparisons below match the cell fields.
        final Button but = findViewById(cell.getId());
        // nextMoveCount is one more than moveCount, and the loop body always raises moveCount by
        // exactly one, so the body runs exactly once per call. The loop never repeats and never
        // skips.
        int nextMoveCount = moveCount + 1;
        while (moveCount
                        != nextMoveCount)
        {
            // Stops the delay timer held in the field, which is normally the one whose onFinish()
            // called this method.
            timer.cancel();
            but.setBackgroundResource(R.drawable.krug);
            Animation animation1 = AnimationUtils.loadAnimation(this, R.anim.alpha);
            but.startAnimation(animation1);
            but.setTag("1");

            if (but==cell1){cells[0]=2;}
            if (but==cell2){cells[1]=2;}
            if (but==cell3){cells[2]=2;}
            if (but==cell4){cells[3]=2;}
            if (but==cell5){cells[4]=2;}
            if (but==cell6){cells[5]=2;}
            if (but==cell7){cells[6]=2;}
            if (but==cell8){cells[7]=2;}
            if (but==cell9){cells[8]=2;}

            moveCount++;
            check();
            // As in bot(): the turn goes back to the player only if check() did not just end the
            // round.
            if (!gameovers)
            {
                xod1();
                xod1 = true;
            }

        }
    }
}
