package com.up.k0;

import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.view.View;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TableLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.initialization.InitializationStatus;
import com.google.android.gms.ads.initialization.OnInitializationCompleteListener;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback;
import com.google.android.play.core.review.ReviewInfo;
import com.google.android.play.core.review.ReviewManager;
import com.google.android.play.core.review.ReviewManagerFactory;
import com.google.android.play.core.tasks.Task;

import java.util.Random;

/**
 * Board screen for a game of one player against the bot. The player always places crosses (grid
 * value 1, set in onClick) and the bot places noughts (value 2, set in bot and now). Board state
 * lives in static fields, so it outlives this activity; init and onDestroy reset it.
 */
public class x3one extends AppCompatActivity implements View.OnClickListener {
    private InterstitialAd mInterstitialAd;
    /**
     * Index i maps to butt[i], row by row: 0-2 is the top row, 3-5 the middle row and 6-8 the
     * bottom row. The check method and every bot strategy rely on this layout.
     */
    public static int[] grid = {0, 0, 0, 0, 0, 0, 0, 0, 0}; // Создаем массив (цифровой): 0 - пусто, 1 - крестик, 2 - нолик
    CountDownTimer timer;
    Button[] butt = new Button[9]; //Создаем массив из 9 кнопок
    private Button nolik;
    private Button krestik;
    /**
     * Starts at 1 and rises by one for each mark, by either side, so a full board of nine marks
     * gives 10. The check method treats 10 as the end of the game, and the strategies read this
     * value to tell the opening moves apart.
     */
    public static int turn = 1; // Создаем переменную Ход, номер текущего хода
    /**
     * Its parity decides who opens the next game: even means the player, odd means the bot.
     * gameover raises it by one, and only onDestroy sets it back to 0.
     */
    public static int finishedGames = 0; // Создаем переменную ЗавершённыеИгры, все завершеные игры
    public static int ocen = 0; // Создаем переменную Очки, очки в игре
    /**
     * True only while the player may place a cross. onClick ignores all clicks while it is false.
     */
    public static Boolean xod1 = false; // Создаем переменную ХодИгрока, по нему проверяем будет ли сейчас ход игрока или бота
    public static Boolean gameovers; // Создаем переменную ИгроконецВсё, будем проверять конец ли игры
    final Random r = new Random(); // Генератор случайных чисел
    String result = ""; //Создаем переменную Результат
    ReviewManager manager;
    ReviewInfo info;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.xx3);

        MobileAds.initialize(this, new OnInitializationCompleteListener() {
            @Override
            public void onInitializationComplete(InitializationStatus initializationStatus) {}});
        // Loads the first interstitial now, so one may be ready when the first game ends.
        in();
        Button DDD = findViewById(R.id.DDD); // Создаем переменную ДДД и соединяем её с кнопкой из разметки, она отвечает за поворот поля
        butt[0] = findViewById(R.id.x31); // Ячейки поля по порядку
        butt[1] = findViewById(R.id.x32);
        butt[2] = findViewById(R.id.x33);
        butt[3] = findViewById(R.id.x34);
        butt[4] = findViewById(R.id.x35);
        butt[5] = findViewById(R.id.x36);
        butt[6] = findViewById(R.id.x37);
        butt[7] = findViewById(R.id.x38);
        butt[8] = findViewById(R.id.x39);
        nolik = findViewById(R.id.nolik); // Соединяем переменную нолик с изображением нолика из разметки
        krestik = findViewById(R.id.krestik); //Соединяем переменную крестик с изображением крестика из разметки
        TableLayout tl = findViewById(R.id.tl); // Соединяем переменную с макетом поля из разметки
        Button bck = findViewById(R.id.bck); // Соединяем переменную бек с кнопкой назад из разметки
        DDD.setOnClickListener(view -> { // Когда нажимаем на кнопку ДДД, то:
            try {
                // This is an exact float comparison. The button switches between 0.1f and 1, and
                // only the value 0.1f tilts the board; any other alpha resets it.
                if (DDD.getAlpha() == 0.1f) { // Если прозрачность альфы на нажимаемой кнопке равна 0.1
                    tl.setRotationX(35);// То наклоняем поле на 35 градусов и
                    DDD.setAlpha(1); // Меняем прозрачность кнопки на 1
                } else {
                    tl.setRotationX(0); // Иначе возвращаем всё на место, то есть 0 градусов и прозрачность 0.1
                    DDD.setAlpha(0.1f);
                }
            }
            catch(Exception e){
                e.printStackTrace();
            }
        });
        bck.setOnClickListener(view -> { // Когда нажимаем на кнопку бек, то:
            try {
                Intent i = new Intent(x3one.this, ai3.class);// Создаем интент, который будет возвращать в стартовый экран с ИИ
                startActivity(i); // Запускаем его
                overridePendingTransition(R.anim.slidein, R.anim.slideout); // Запускаем анимацию выезжающего окна стартового экрана с ИИ (слайдин), а уезжающего экрана (слайдаут)
                finish();
            }
            catch(Exception e){
                e.printStackTrace();
            }
        });
        getWindow().setFlags(
                WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS, // Окно без ограничений по краям экрана
                WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS);
        // Runs last because xodv and the strategies it calls use nolik, krestik and butt, which
        // are bound above.
        xodv(); // И запускаем первый ход
    }
    public void in() {
        // If loading fails the field is set to null, so gameover shows no interstitial for that
        // game.
        InterstitialAd.load(this, "ca-app-pub-0000000000000000/0000000000", new AdRequest.Builder().build(),
                new InterstitialAdLoadCallback() {
                    @Override
                    public void onAdLoaded(InterstitialAd interstitialAd) {
                        mInterstitialAd = interstitialAd;
                    }

                    @Override
                    public void onAdFailedToLoad(LoadAdError loadAdError) {
                        mInterstitialAd = null;
                    }});
    }
    /**
     * Starts a game. The intent extra "get" must hold a decimal difficulty from 1 to 5, because
     * Integer.parseInt throws on null or non-numeric text. Example: after the first finished game
     * finishedGames is 1, so the bot opens the second game.
     */
    public void xodv(){ // Создаем функцию-метод начала хода
        final String diff = getIntent().getStringExtra("get"); // Создаем переменную, которая равняется уровню сложности из пришедшего интента
        gameovers = false; // Игра ещё не окончена
        nolik.setVisibility(View.VISIBLE); // Показываем нолик
        krestik.setVisibility(View.VISIBLE);// И крестик
        int diffa = Integer.parseInt(diff);// Переменная ДиффЭй равняется переменной дифф в численном положении
        if(finishedGames % 2 == 0){ // Если ЗавеершенныеИгры делится на 2 без остатка, то:
            xod1(); // Включаем функцию хода
            xod1 = true; // Переменная ХодИгрока равняется 1 ( то есть это ходит игрок)
        }
        else{ // Если же всё таки не без остатка, то первым ходит бот
            if (diffa == 1) {xod2();} // На уровнях 1 и 2 включаем функцию РандомныхХодов
            if (diffa == 2) {xod2();}
            if (diffa == 3) {lot();} // Функция СреднийУровень
            if (diffa == 4) {fow();} // Функцию ЛегкийУровень
            if (diffa == 5) {impossible();} // Функция НевозмоноеИИ
        }
    }
    /**
     * Each call registers the same listener on all nine cells again. Setting a click listener
     * replaces the old one, so listeners do not stack up.
     */
    public void xod1(){ // функция разрешения хода
        Button k = findViewById(R.id.krestik); // Создаем переменную к, которая соединена с кнопкой с крестиком
        Button n = findViewById(R.id.nolik); //Создаем переменную н, которая соединена с кнопкой с ноликом
        k.setAlpha(1); //Прозрачность альфы кнопки с крестиком равно 1 (То есть её полностью видно)
        n.setAlpha(0.25f); // Прозрачность Альфы кнопки с ноликом равно 0,25
        for(int i = 0; i<9; i++) // Для каждой сеточки (числом от 0 до 8)
        {
            butt[i].setOnClickListener(this);// При нажатии на какую-либо сеточку
        }
    }
    public void xod2(){ // Метод рандомного хода
        nolik.setAlpha(1); // Нолик видно
        krestik.setAlpha(0.25f); // Крестик почти не видно
        // The one-second delay is the bot's pause before moving. During it xod1 is false, so the
        // player's clicks do nothing.
        timer = new CountDownTimer(1000,1000) { // Таймер на одну секунду, после него бот ходит в случайную ячейку
            public void onTick(long millisUntilFinished) {
            }
            public void onFinish(){
                // bot raises turn only when it places a mark. So the loop repeats until a random
                // index lands on a cell that is not tagged "1". It needs at least one free cell,
                // or it never ends.
                int nextTurn = turn + 1; // Номер следующего хода
                while (turn != nextTurn) { // Пока бот не сделал ход
                    int targetIndex = r.nextInt(9);// То тогда переменная ТаргетИндекс = случайное число от 0 до 8
                    // The tag is compared by identity with the "1" literal. Every taken cell got
                    // its tag from that same literal in onClick, bot or now, and cells reset to
                    // "0" do not match.
                    if (!(butt[targetIndex].getTag() == "1")) // Если кнопка номер "ТаргетИндекс" не с тэгом "1"
                        bot(butt[targetIndex]); // То тогда вызываем реализацию создания нолика
                }}}
            .start();}
    /**
     * Opening rule for difficulty 4. Turn 1 happens only when the bot opens the game, and then it
     * takes the centre. On turn 2 it answers the player's first cross.
     */
    public void fow(){
        nolik.setAlpha(1);
        krestik.setAlpha(0.25f);
        if(turn == 1) { // Если кол-во ходов = 1 , то:
            timer = new CountDownTimer(1000, 1000) { // Таймер на одну секунду
                public void onTick(long millisUntilFinished) {
                } // Ничего если в моменте
                public void onFinish() {
                    now(butt[4]); //  То ставим в 5 ячейке (среднюю) нолик
                }
            }.start();
        }
        else if(turn == 2 && grid[4]!=1) { // А если ходов уже второй ход, а также пятая ячейка !=1, то
            timer = new CountDownTimer(1000, 1000) { // Таймер на одну секунду
                public void onTick(long millisUntilFinished) {
                } // Ничего если в моменте
                public void onFinish() {
                    now(butt[4]); //  То ставим в 5 ячейке (среднюю) нолик
                }
            }.start();
        }
        else if(turn == 2){ // Если кол-во ходов равно 2
            int i = r.nextInt(4); // то переменная I равна какому-то числу от 0 до 3
            if (i == 0) { // Если I= 0, то
                timer = new CountDownTimer(1000, 1000) { // Таймер на одну секунду
                    public void onTick(long millisUntilFinished) {
                    } // Ничего если в моменте
                    public void onFinish() {
                        now(butt[0]); //  То ставим в первую ячейку нолик
                    }
                }.start();
            }
            if (i == 1) { // Если i = 1, то
                timer = new CountDownTimer(1000, 1000) { // Таймер на одну секунду
                    public void onTick(long millisUntilFinished) {
                    } // Ничего если в моменте
                    public void onFinish() {
                        now(butt[2]); //  То ставим в третью ячейку нолик
                    }
                }.start();
            }
            if (i == 2) { // Если i = 2, то
                timer = new CountDownTimer(1000, 1000) { // Таймер на одну секунду
                    public void onTick(long millisUntilFinished) {
                    } // Ничего если в моменте
                    public void onFinish() {
                        now(butt[6]); //  То ставим в седьмую ячейку нолик
                    }
                }.start();
            }
            if (i == 3) { // Если i = 3, то
                timer = new CountDownTimer(1000, 1000) { // Таймер на одну секунду
                    public void onTick(long millisUntilFinished) {
                    } // Ничего если в моменте
                    public void onFinish() {
                        now(butt[8]); //  То ставим в девятую ячейку нолик
                    }
                }.start();
            }
        }
    }
    /**
     * Opening rule for difficulty 5. The bot takes the centre on its first move. On turn 2 it
     * takes the centre if it is free; otherwise it picks a corner through ugl.
     */
    public void impossible(){ // Логика НевозмоноеИИ
        nolik.setAlpha(1);
        krestik.setAlpha(0.25f);
        if(turn == 1) { // При первом ходе

            timer = new CountDownTimer(1000,1000) {
                // И в центр становится нолик
                public void onTick (long millisUntilFinished){
                } // Ничего если в моменте
                public void onFinish(){
                    now(butt[4]); //  То ставим в 5 ячейке (среднюю) нолик
                }
            }.start();
        }
        if(turn == 2) { // При втором ходе

            if (butt[4].getTag() != "1") { // И если центральная ячейка свободна
                timer = new CountDownTimer(1000,1000) { // То ставим в центр
                    public void onTick (long millisUntilFinished){
                    } // Ничего если в моменте
                    public void onFinish(){
                        now(butt[4]); //  То ставим в 5 ячейке (среднюю) нолик
                    }
                }.start();
            } else { // Иначе (игрок занял центр)
                ugl(); // Ставим в уголок
            }
        }
        // These four patterns send the bot to a corner. Any other position goes to the line rules
        // in lot.
        if(turn == 4){ // При четвёртом ходе

            if (grid[1] == 1 && grid[4] == 1 && grid[8] == 2){
                ugl();
            } else if (grid[1] == 2 && grid[4] == 1 && grid[8] == 1){
                ugl();
            }
            else if (grid[5] == 1 && grid[4] == 1 && grid[2] == 2){
                ugl();
            } else if (grid[5] == 2 && grid[4] == 1 && grid[2] == 1){
                ugl();
            }
            else{
                lot();
            }
        }
    }
    /**
     * Picks a random corner. If that corner is taken, the method calls itself again. It falls back
     * to a random move only when all four corners are taken. Example: with one corner free, each
     * call hits it with a chance of 1 in 4, so it takes about four calls on average.
     */
    public void ugl(){ // Логика хода в уголок
        int i = r.nextInt(4); // Переменная И = числу от 0 до 3
        if (i == 0 && !(butt[0].getTag() == "1")) { // Если i = 0 и первая ячейка не занята, то:
            timer = new CountDownTimer(1000,1000) {// И в левый верхний уголок становится нолик
                public void onTick(long millisUntilFinished) {} // Ничего если в моменте
                public void onFinish() {
                    now(butt[0]);  // Создаем нолик в первой ячейке
                }}.start();
        }
        else if (i == 1 && !(butt[2].getTag() == "1")) { // Если i = 1 и третья ячейка не занята, то:
            timer = new CountDownTimer(1000,1000) {// И в правый верхний уголок становится нолик
                public void onTick(long millisUntilFinished) {
                } // Ничего если в моменте
                public void onFinish() {
                    now(butt[2]);  // Создаем нолик в третьей ячейке
                }}.start();
        }
        else if (i == 2 && !(butt[6].getTag() == "1")) { // Если i = 2 и седьмая ячейка не занята, то:
            timer = new CountDownTimer(1000,1000) { // И в левый нижний уголок становится нолик
                public void onTick(long millisUntilFinished) {} // Ничего если в моменте
                public void onFinish() {
                    now(butt[6]);  // Создаем нолик в седьмой ячейке
                }}.start();
        }
        else if (i == 3 && !(butt[8].getTag() == "1")){ // Если i = 3 и девятая ячейка не занята, то:
            timer = new CountDownTimer(1000,1000) { // И в правый нижний уголок становится нолик
                public void onTick(long millisUntilFinished) {} // Ничего если в моменте
                public void onFinish() {
                    now(butt[8]);  // Создаем нолик в 9 ячейке
                }}.start();
        }
        else if (butt[0].getTag() == "1" && butt[2].getTag() == "1" && butt[6].getTag() == "1" && butt[8].getTag() == "1"){
            // Иначе если все угловые ячейки заняты, то переходим на обычный рандомный ход
            xod2();
        }
        else{
            // Reached when the chosen corner is taken but at least one other corner is free, so a
            // fresh random pick follows.
            ugl();
        }
    }
    /**
     * The rules are tried from top to bottom and the first match wins. Pairs of the bot's own
     * noughts come first, so completing its own line takes priority over blocking a pair of
     * crosses. Each rule checks only the tag of its target cell.
     */
    public void lot(){ // Логика средней сложности: сначала достраиваем свою линию, потом блокируем линию игрока
        // Same precondition as in xodv: the "get" extra must parse as an integer.
        final String diff = getIntent().getStringExtra("get"); // Создаем переменную, которая равняется уровню сложности из пришедшего интента
        int diffa = Integer.parseInt(diff); // diffa равняется велечине diff в численном виде
        nolik.setAlpha(1); // Нолик виден
        krestik.setAlpha(0.25f); // Крестик почти не виден
        if (grid[0] == 2 && grid[3] == 2 && !(butt[6].getTag() == "1")){ // Если первая сеточка и четвертая имеют нолик, но седьмая не занята, то создай нолик на седьмой ячейке
            timer = new CountDownTimer(1000,1000) { // Ход через секунду
                public void onTick(long millisUntilFinished) {} // Ничего если в моменте
                public void onFinish() {
                    now(butt[6]);
                }}.start();
        }
        else if (grid[0] == 2 && grid[6] == 2 && !(butt[3].getTag() == "1")){ // Если первая сеточка и седьмая имеют нолик, но четвертая не занята, то создай нолик на четвертой ячейке
            timer = new CountDownTimer(1000,1000) { // Ход через секунду
                public void onTick(long millisUntilFinished) {} // Ничего если в моменте
                public void onFinish() {
                    now(butt[3]);
                }}.start();
        }
        else if (grid[3] == 2 && grid[6] == 2 && !(butt[0].getTag() == "1")){
            timer = new CountDownTimer(1000,1000) { // Ход через секунду
                public void onTick(long millisUntilFinished) {} // Ничего если в моменте
                public void onFinish() {
                    now(butt[0]);
                }}.start();
        }
        else if (grid[1] == 2 && grid[4] == 2 && !(butt[7].getTag() == "1")){
            timer = new CountDownTimer(1000,1000) { // Ход через секунду
                public void onTick(long millisUntilFinished) {} // Ничего если в моменте
                public void onFinish() {
                    now(butt[7]);
                }}.start();
        }
        else if (grid[1] == 2 && grid[7] == 2 && !(butt[4].getTag() == "1")){
            timer = new CountDownTimer(1000,1000) { // Ход через секунду
                public void onTick(long millisUntilFinished) {} // Ничего если в моменте
                public void onFinish() {
                    now(butt[4]);
                }}.start();
        }
        else if (grid[4] == 2 && grid[7] == 2 && !(butt[1].getTag() == "1")){
            timer = new CountDownTimer(1000,1000) { // Ход через секунду
                public void onTick(long millisUntilFinished) {} // Ничего если в моменте
                public void onFinish() {
                    now(butt[1]);
                }}.start();
        }
        else if (grid[2] == 2 && grid[5] == 2 && !(butt[8].getTag() == "1")){
            timer = new CountDownTimer(1000,1000) { // Ход через секунду
                public void onTick(long millisUntilFinished) {} // Ничего если в моменте
                public void onFinish() {
                    now(butt[8]);
                }}.start();
        }

        else if (grid[2] == 2 && grid[8] == 2 && !(butt[5].getTag() == "1")){
            timer = new CountDownTimer(1000,1000) { // Ход через секунду
                public void onTick(long millisUntilFinished) {} // Ничего если в моменте
                public void onFinish() {
                    now(butt[5]);
                }}.start();
        }

        else if (grid[5] == 2 && grid[8] == 2 && !(butt[2].getTag() == "1")){
            timer = new CountDownTimer(1000,1000) { // Ход через секунду
                public void onTick(long millisUntilFinished) {} // Ничего если в моменте
                public void onFinish() {
                    now(butt[2]);
                }}.start();
        }

        else if (grid[0] == 2 && grid[1] == 2 && !(butt[2].getTag() == "1")){
            timer = new CountDownTimer(1000,1000) { // Ход через секунду
                public void onTick(long millisUntilFinished) {} // Ничего если в моменте
                public void onFinish() {
                    now(butt[2]);
                }}.start();
        }
        else if (grid[0] == 2 && grid[2] == 2 && !(butt[1].getTag() == "1")){
            timer = new CountDownTimer(1000,1000) { // Ход через секунду
                public void onTick(long millisUntilFinished) {} // Ничего если в моменте
                public void onFinish() {
                    now(butt[1]);
                }}.start();
        }
        else if (grid[1] == 2 && grid[2] == 2 && !(butt[0].getTag() == "1")){
            timer = new CountDownTimer(1000,1000) { // Ход через секунду
                public void onTick(long millisUntilFinished) {} // Ничего если в моменте
                public void onFinish() {
                    now(butt[0]);
                }}.start();
        }

        else if (grid[3] == 2 && grid[4] == 2 && !(butt[5].getTag() == "1")){
            timer = new CountDownTimer(1000,1000) { // Ход через секунду
                public void onTick(long millisUntilFinished) {} // Ничего если в моменте
                public void onFinish() {
                    now(butt[5]);
                }}.start();
        }
        else if (grid[3] == 2 && grid[5] == 2 && !(butt[4].getTag() == "1")){
            timer = new CountDownTimer(1000,1000) { // Ход через секунду
                public void onTick(long millisUntilFinished) {} // Ничего если в моменте
                public void onFinish() {
                    now(butt[4]);
                }}.start();
        }else if (grid[4] == 2 && grid[5] == 2 && !(butt[3].getTag() == "1")){
            timer = new CountDownTimer(1000,1000) { // Ход через секунду
                public void onTick(long millisUntilFinished) {} // Ничего если в моменте
                public void onFinish() {
                    now(butt[3]);
                }}.start();
        }
        else if (grid[6] == 2 && grid[7] == 2 && !(butt[8].getTag() == "1")){
            timer = new CountDownTimer(1000,1000) { // Ход через секунду
                public void onTick(long millisUntilFinished) {} // Ничего если в моменте
                public void onFinish() {
                    now(butt[8]);
                }}.start();
        }else if (grid[6] == 2 && grid[8] == 2 && !(butt[7].getTag() == "1")){
            timer = new CountDownTimer(1000,1000) { // Ход через секунду
                public void onTick(long millisUntilFinished) {} // Ничего если в моменте
                public void onFinish() {
                    now(butt[7]);
                }}.start();
        }
        else if (grid[7] == 2 && grid[8] == 2 && !(butt[6].getTag() == "1")){
            timer = new CountDownTimer(1000,1000) { // Ход через секунду
                public void onTick(long millisUntilFinished) {} // Ничего если в моменте
                public void onFinish() {
                    now(butt[6]);
                }}.start();
        }

        else if (grid[0] == 2 && grid[4] == 2 && !(butt[8].getTag() == "1")){
            timer = new CountDownTimer(1000,1000) { // Ход через секунду
                public void onTick(long millisUntilFinished) {} // Ничего если в моменте
                public void onFinish() {
                    now(butt[8]);
                }}.start();
        }
        else if (grid[0] == 2 && grid[8] == 2 && !(butt[4].getTag() == "1")){
            timer = new CountDownTimer(1000,1000) { // Ход через секунду
                public void onTick(long millisUntilFinished) {} // Ничего если в моменте
                public void onFinish() {
                    now(butt[4]);
                }}.start();
        }
        else if (grid[4] == 2 && grid[8] == 2 && !(butt[0].getTag() == "1")){
            timer = new CountDownTimer(1000,1000) { // Ход через секунду
                public void onTick(long millisUntilFinished) {} // Ничего если в моменте
                public void onFinish() {
                    now(butt[0]);
                }}.start();
        }

        else if (grid[2] == 2 && grid[4] == 2 && !(butt[6].getTag() == "1")){
            timer = new CountDownTimer(1000,1000) { // Ход через секунду
                public void onTick(long millisUntilFinished) {} // Ничего если в моменте
                public void onFinish() {
                    now(butt[6]);
                }}.start();
        }
        else if (grid[2] == 2 && grid[6] == 2 && !(butt[4].getTag() == "1")){
            timer = new CountDownTimer(1000,1000) { // Ход через секунду
                public void onTick(long millisUntilFinished) {} // Ничего если в моменте
                public void onFinish() {
                    now(butt[4]);
                }}.start();
        }
        else if (grid[4] == 2 && grid[6] == 2 && !(butt[2].getTag() == "1")){
            timer = new CountDownTimer(1000,1000) { // Ход через секунду
                public void onTick(long millisUntilFinished) {} // Ничего если в моменте
                public void onFinish() {
                    now(butt[2]);
                }}.start();
        }


        // Далее бот блокирует линии игрока из двух крестиков
        else if (grid[0] == 1 && grid[3] == 1 && !(butt[6].getTag() == "1")){
            timer = new CountDownTimer(1000,1000) { // Ход через секунду
                public void onTick(long millisUntilFinished) {} // Ничего если в моменте
                public void onFinish() {
                    now(butt[6]);
                }}.start();
        }
        else if (grid[0] == 1 && grid[6] == 1 && !(butt[3].getTag() == "1")){
            timer = new CountDownTimer(1000,1000) { // Ход через секунду
                public void onTick(long millisUntilFinished) {} // Ничего если в моменте
                public void onFinish() {
                    now(butt[3]);
                }}.start();
        }
        else if (grid[3] == 1 && grid[6] == 1 && !(butt[0].getTag() == "1")){
            timer = new CountDownTimer(1000,1000) { // Ход через секунду
                public void onTick(long millisUntilFinished) {} // Ничего если в моменте
                public void onFinish() {
                    now(butt[0]);
                }}.start();
        }
        else if (grid[1] == 1 && grid[4] == 1 && !(butt[7].getTag() == "1")){
            timer = new CountDownTimer(1000,1000) { // Ход через секунду
                public void onTick(long millisUntilFinished) {} // Ничего если в моменте
                public void onFinish() {
                    now(butt[7]);
                }}.start();
        }
        else if (grid[1] == 1 && grid[7] == 1 && !(butt[4].getTag() == "1")){
            timer = new CountDownTimer(1000,1000) { // Ход через секунду
                public void onTick(long millisUntilFinished) {} // Ничего если в моменте
                public void onFinish() {
                    now(butt[4]);
                }}.start();
        }
        else if (grid[4] == 1 && grid[7] == 1 && !(butt[1].getTag() == "1")){
            timer = new CountDownTimer(1000,1000) { // Ход через секунду
                public void onTick(long millisUntilFinished) {} // Ничего если в моменте
                public void onFinish() {
                    now(butt[1]);
                }}.start();
        }
        else if (grid[2] == 1 && grid[5] == 1 && !(butt[8].getTag() == "1")){
            timer = new CountDownTimer(1000,1000) { // Ход через секунду
                public void onTick(long millisUntilFinished) {} // Ничего если в моменте
                public void onFinish() {
                    now(butt[8]);
                }}.start();
        }

        else if (grid[2] == 1 && grid[8] == 1 && !(butt[5].getTag() == "1")){
            timer = new CountDownTimer(1000,1000) { // Ход через секунду
                public void onTick(long millisUntilFinished) {} // Ничего если в моменте
                public void onFinish() {
                    now(butt[5]);
                }}.start();
        }

        else if (grid[5] == 1 && grid[8] == 1 && !(butt[2].getTag() == "1")){
            timer = new CountDownTimer(1000,1000) { // Ход через секунду
                public void onTick(long millisUntilFinished) {} // Ничего если в моменте
                public void onFinish() {
                    now(butt[2]);
                }}.start();
        }

        else if (grid[0] == 1 && grid[1] == 1 && !(butt[2].getTag() == "1")){
            timer = new CountDownTimer(1000,1000) { // Ход через секунду
                public void onTick(long millisUntilFinished) {} // Ничего если в моменте
                public void onFinish() {
                    now(butt[2]);
                }}.start();
        }
        else if (grid[0] == 1 && grid[2] == 1 && !(butt[1].getTag() == "1")){
            timer = new CountDownTimer(1000,1000) { // Ход через секунду
                public void onTick(long millisUntilFinished) {} // Ничего если в моменте
                public void onFinish() {
                    now(butt[1]);
                }}.start();
        }
        else if (grid[1] == 1 && grid[2] == 1 && !(butt[0].getTag() == "1")){
            timer = new CountDownTimer(1000,1000) { // Ход через секунду
                public void onTick(long millisUntilFinished) {} // Ничего если в моменте
                public void onFinish() {
                    now(butt[0]);
                }}.start();
        }

        else if (grid[3] == 1 && grid[4] == 1 && !(butt[5].getTag() == "1")){
            timer = new CountDownTimer(1000,1000) { // Ход через секунду
                public void onTick(long millisUntilFinished) {} // Ничего если в моменте
                public void onFinish() {
                    now(butt[5]);
                }}.start();
        }
        else if (grid[3] == 1 && grid[5] == 1 && !(butt[4].getTag() == "1")){
            timer = new CountDownTimer(1000,1000) { // Ход через секунду
                public void onTick(long millisUntilFinished) {} // Ничего если в моменте
                public void onFinish() {
                    now(butt[4]);
                }}.start();
        }else if (grid[4] == 1 && grid[5] == 1 && !(butt[3].getTag() == "1")){
            timer = new CountDownTimer(1000,1000) { // Ход через секунду
                public void onTick(long millisUntilFinished) {} // Ничего если в моменте
                public void onFinish() {
                    now(butt[3]);
                }}.start();
        }
        else if (grid[6] == 1 && grid[7] == 1 && !(butt[8].getTag() == "1")){
            timer = new CountDownTimer(1000,1000) { // Ход через секунду
                public void onTick(long millisUntilFinished) {} // Ничего если в моменте
                public void onFinish() {
                    now(butt[8]);
                }}.start();
        }else if (grid[6] == 1 && grid[8] == 1 && !(butt[7].getTag() == "1")){
            timer = new CountDownTimer(1000,1000) { // Ход через секунду
                public void onTick(long millisUntilFinished) {} // Ничего если в моменте
                public void onFinish() {
                    now(butt[7]);
                }}.start();
        }
        else if (grid[7] == 1 && grid[8] == 1 && !(butt[6].getTag() == "1")){
            timer = new CountDownTimer(1000,1000) { // Ход через секунду
                public void onTick(long millisUntilFinished) {} // Ничего если в моменте
                public void onFinish() {
                    now(butt[6]);
                }}.start();
        }

        else if (grid[0] == 1 && grid[4] == 1 && !(butt[8].getTag() == "1")){
            timer = new CountDownTimer(1000,1000) { // Ход через секунду
                public void onTick(long millisUntilFinished) {} // Ничего если в моменте
                public void onFinish() {
                    now(butt[8]);
                }}.start();
        }
        else if (grid[0] == 1 && grid[8] == 1 && !(butt[4].getTag() == "1")){
            timer = new CountDownTimer(1000,1000) { // Ход через секунду
                public void onTick(long millisUntilFinished) {} // Ничего если в моменте
                public void onFinish() {
                    now(butt[4]);
                }}.start();
        }
        else if (grid[4] == 1 && grid[8] == 1 && !(butt[0].getTag() == "1")){
            timer = new CountDownTimer(1000,1000) { // Ход через секунду
                public void onTick(long millisUntilFinished) {} // Ничего если в моменте
                public void onFinish() {
                    now(butt[0]);
                }}.start();
        }

        else if (grid[2] == 1 && grid[4] == 1 && !(butt[6].getTag() == "1")){
            timer = new CountDownTimer(1000,1000) { // Ход через секунду
                public void onTick(long millisUntilFinished) {} // Ничего если в моменте
                public void onFinish() {
                    now(butt[6]);
                }}.start();
        }
        else if (grid[2] == 1 && grid[6] == 1 && !(butt[4].getTag() == "1")){
            timer = new CountDownTimer(1000,1000) { // Ход через секунду
                public void onTick(long millisUntilFinished) {} // Ничего если в моменте
                public void onFinish() {
                    now(butt[4]);
                }}.start();
        }
        else if (grid[4] == 1 && grid[6] == 1 && !(butt[2].getTag() == "1")){
            timer = new CountDownTimer(1000,1000) { // Ход через секунду
                public void onTick(long millisUntilFinished) {} // Ничего если в моменте
                public void onFinish() {
                    now(butt[2]);
                }}.start();
        }
        else{ // Ну если нет..
            // There is no pair to complete or block. Difficulty 5 then heads for a corner, and
            // every other level moves at random.
            if(diffa == 5){ // Если игра на Невозможном
                ugl(); // То в уголок
            }
            else{ // Иначе
                xod2(); // То рандомный ход
            }
        }
    }
    /**
     * Scans the rows (starting at 0, 3 and 6), the columns (starting at 0, 1 and 2) and both
     * diagonals (0-4-8 and 2-4-6). The value of i only selects which start cells are tested. The
     * scan ends at the first winning line found.
     */
    public void check() { // метод проверки доски
        for (int i = 0; i < 9; i += 1) {
            if (i == 0 || i == 3 || i == 6) {
                if (grid[i] == 1 && grid[i + 1] == 1 && grid[i + 2] == 1 || grid[i] == 2 && grid[i + 1] == 2 && grid[i + 2] == 2) {
                    // gameover receives the winner's value, 1 or 2. clear must run before line, so
                    // that the three winning cells end up at full alpha on a dimmed board.
                    gameover(grid[i]);
                    clear();
                    line(i);
                    line(i + 1);
                    line(i + 2);
                    break;
                }
            }
            if(i == 0 || i == 1 || i == 2) {
                if (grid[i] == 1 && grid[i+3] == 1 && grid[i+6] == 1 || grid[i] == 2 && grid[i+3] == 2 && grid[i+6] == 2) {
                    gameover(grid[i]);
                    clear();
                    line(i);
                    line(i+3);
                    line(i+6);
                    break;
                }
            }
            if (i == 0) {
                if (grid[i] == 1 && grid[i + 4] == 1 && grid[i + 8] == 1 || grid[i] == 2 && grid[i + 4] == 2 && grid[i + 8] == 2) {
                    gameover(grid[i]);
                    clear();
                    line(i);
                    line(i + 4);
                    line(i + 8);
                    break;
                }
            }
            if (i == 2) {
                if (grid[i] == 1 && grid[i + 2] == 1 && grid[i + 4] == 1 || grid[i] == 2 && grid[i + 2] == 2 && grid[i + 4] == 2) {
                    gameover(grid[i]);
                    clear();
                    line(i);
                    line(i + 2);
                    line(i + 4);
                    break;
                }
            }
            // A turn of 10 means nine marks have been placed. gameover(0) reports this as a draw.
            if (turn == 10 && i == 8) {
                gameover(0);
                break;
            }
        }
    }

    /**
     * Gives one winning cell full alpha after clear has dimmed the board.
     */
    public void line(int i){
        butt[i].setAlpha(1);
    }
    /**
     * Ends a game. An argument of 1 means crosses won, 2 means noughts won, and any other value is
     * a draw.
     */
    public void gameover(int i){
        // The loaded ad is shown once, and then in() starts loading the next one.
        if (mInterstitialAd != null) {
            mInterstitialAd.show(x3one.this);
            mInterstitialAd = null;
        }
        in();
        if(i==1){
            result = "krest";
        }
        else if(i==2){
            result = "nol";
        }
        else{
            result = "draw";
        }
        gameovers = true;
        // Flips the parity that decides who opens the next game.
        finishedGames += 1;


        ImageView fon = findViewById(R.id.fongameover);
        // The overlay takes the clicks, so the cells below it cannot be pressed while the result
        // is shown.
        fon.setClickable(true);
        Animation a = AnimationUtils.loadAnimation(this, R.anim.alpha);
        fon.setVisibility(View.VISIBLE);
        fon.startAnimation(a);
        TextView won = findViewById(R.id.won);
        TextView click = findViewById(R.id.tvclick);
        krestik.setAlpha(0.25f);
        nolik.setAlpha(0.25f);
        click.setText(R.string.click);
        if(result.equals("krest")){
            won.setText(R.string.wonk);
            TextView op = findViewById(R.id.krest);
            // The counter exists only as the text of this TextView, so that text must be a plain
            // integer; Integer.parseInt throws otherwise. Example: "2" becomes "3".
            op.setText(Integer.toString(Integer.parseInt((op.getText().toString()))+1));
            ocen+=1;
        }
        if(result.equals("nol")){
            won.setText(R.string.wono);
            TextView op = findViewById(R.id.nol);
            op.setText(Integer.toString(Integer.parseInt((op.getText().toString()))+1));
            ocen+=1;
        }
        if(result.equals("draw")){
            won.setText(R.string.draw);
            TextView op = findViewById(R.id.draw);
            op.setText(Integer.toString(Integer.parseInt((op.getText().toString()))+1));
            // ocen rises by one for every finished game, whatever the result.
            ocen+=1;
        }
        // Tapping the overlay starts the next game. Here each cell gets the tag "0" and a
        // transparent foreground, because init resets only grid, turn and xod1.
        fon.setOnClickListener(view1 -> {
            fon.setClickable(false);

            ImageView fon1 = findViewById(R.id.fongameover);
            Animation a1 = AnimationUtils.loadAnimation(this, R.anim.alphar);
            fon1.setVisibility(View.GONE);
            fon1.startAnimation(a1);
            noclear();
            for(int a2 = 0; a2<9; a2+=1)
            {
                butt[a2].setTag("0");
                butt[a2].setForeground(new ColorDrawable(Color.TRANSPARENT));
            }
            click.setText("");
            won.setText("");
            // init must run before xodv. The strategies compare turn with 1 and 2, and a stale
            // turn would skip their opening moves.
            init();
            xodv();
        });
    }
    public void clear(){ // Метод затемнения поля (Что бы оно не отвлекало от выигрышной линии)
        for (int i = 0; i < 9; i += 1) { // Для каждой сеточки
            butt[i].setAlpha(0.1f); // Делаем видимость у поля 0.1f
        }
    }
    public void noclear(){ // Метод обратный очищению поля
        for(int i = 0; i < 9; i += 1)
        {
            butt[i].setAlpha(1); // Делаем видимость у поля 1, то есть видно поле
        }
    }
    @Override
    public void onBackPressed(){ // Метод кнопки назад
        try {
            Intent i = new Intent(x3one.this, ai3.class); // Это опять же интент, менющий экран на АИМеню
            startActivity(i);
            overridePendingTransition(R.anim.slidein, R.anim.slideout);
            finish();
        }
        catch(Exception e){
            e.printStackTrace();
        }


    }
    /**
     * Static state outlives the activity, so it is reset here. Setting finishedGames to 0 means
     * the player opens the first game on the next screen. A review flow is also requested here,
     * and its outcome is ignored.
     */
    @Override
    public void onDestroy(){
        super.onDestroy();
        manager = ReviewManagerFactory.create(this);
        Task<ReviewInfo> request = manager.requestReviewFlow();
        request.addOnCompleteListener(task -> {
            if (task.isSuccessful()) {
                info = task.getResult();
                Task<Void> flow = manager.launchReviewFlow(x3one.this, info); flow.addOnSuccessListener(unused -> {});
            }
        });
        if (timer != null) timer.cancel(); // Отменяем ход бота, если он ещё ждёт
        init();
        finishedGames = 0;}
    /**
     * Resets only the model. Button tags and foregrounds are cleared by the overlay handler in
     * gameover.
     */
    public void init(){
        for(int i = 0; i < 9; i+=1) { // Пока переменная i меньше 9, то:
            grid[i] = 0; // обнуляем i-ю ячейку
        }
        turn = 1; // Количество ходов = 1
        xod1 = false; // Ход Игрока равен 0
    }
    // Ну и собственно основная логика
    @Override
    public void onClick(View view) { // При нажатии на любую сеточку в поле


        // Parsed again on every click, so the extra must stay a decimal number for the whole life
        // of the activity.
        final String diff = getIntent().getStringExtra("get"); // Создаем переменную, которая равняется уровню сложности из пришедшего интента
        int diffa = Integer.parseInt(diff);
        Button b = findViewById(view.getId()); // переменная соответствует нажимаемой сеточке
        // Ignores cells that are already taken (tag "1"). Through xod1 it also ignores clicks
        // during the bot's turn and after the game has ended.
        if (!(view.getTag() == "1")) {
            if (xod1) { // И если сейчас ход игрока
                Drawable dd = getResources().getDrawable(R.drawable.krest); // Создаем переменную, которая равняется нашему крестику
                b.setForeground(dd); // Создаем в ячейке изображение крестика
                Animation a = AnimationUtils.loadAnimation(this, R.anim.alpha); // Создаем переменную, которая будет равняться анимации появления крестика
                b.startAnimation(a); //Запускаем анимацию в ячейке
                for (int i = 0; i < 9; i += 1) { // Для каждой ячейки (i<9), то:
                    // The index is found by identity with the bound buttons, which keeps grid and
                    // butt aligned.
                    if (butt[i] == b) { // Если i-я ячейка равняется нашей, то:
                        grid[i] = 1; // присваиваем внутренней сеточке 1
                    }
                }
                b.setTag("1"); // Все нажатые ячейки превращаем в ячейки с тэгом 1, чтобы отличать от остальных
                turn += 1; // Кол-во ходов увеличивается на 1
                check(); // Запускаем метод проверки конца игры
                // Every strategy below only schedules a one-second timer, so the bot's mark always
                // lands after this method returns.
                if (!gameovers) { // Если игра не завершена
                    if (diffa == 1) {
                        xod2();
                    } // При уровне изи запускаем рандом
                    if (diffa == 2) {
                        // On difficulty 2, each move has an equal chance of using the line rules
                        // in lot or a random cell.
                        if (r.nextInt(2) == 0) {
                            lot();
                        } else {
                            xod2();
                        }
                    } // При уровне нормал запускаем рандом и среднем
                    if (diffa == 3) {
                        lot();
                    } // При уровне средний запускаем средний

                    if (diffa == 4) {
                        // After this click turn is at least 2. So fow runs, with turn at 2, only
                        // when the player opened the game. If the bot opened, this click makes
                        // turn 3 and lot takes over.
                        if (turn == 1 || turn == 2) {
                            fow();
                        } else {
                            lot();
                        }
                    }
                    if (diffa == 5) {
                        if (turn == 1 || turn == 2) {
                            impossible();
                        } else {
                            lot();
                        }
                    } // При уровне Невозможный
                    // Set after the strategy call. bot or now sets it back to true once the nought
                    // is placed, unless the game has ended.
                    xod1 = false; // И ход переходит к боту
                }
            }
        }
    }
    /**
     * Places the bot's nought on a cell chosen by xod2. It cancels the current timer, then updates
     * the tag, grid and turn, checks the board and hands the move back to the player.
     */
    public void bot(Button button){
        Button b = findViewById(button.getId());
        timer.cancel();
        Drawable dd = getResources().getDrawable(R.drawable.krug); // "Создаем нолик"
        b.setForeground(dd); // "Создаем в ячейке нолик"
        Animation a = AnimationUtils.loadAnimation(this, R.anim.alpha);
        b.startAnimation(a);
        b.setTag("1");

        for (int i = 0; i < 9; i += 1) { // Для каждой ячейки (i<9), то:
            if (butt[i] == b) { // Если i-я ячейка равняется нашей, то:
                grid[i] = 2; // присваиваем внутренней сеточке 2
            }
        }
        turn += 1;
        check();
        if (!gameovers) {
            xod1();
            xod1 = true;
        }
    }
    /**
     * Places the bot's nought on the given cell without checking whether it is free, so callers
     * must pass a free cell. The loop body runs exactly once, because turn rises by one inside it.
     */
    public void now(Button button){
        Button b = findViewById(button.getId());
        int nextTurn = turn + 1;
        while (turn != nextTurn) {
            timer.cancel();
            Drawable dd = getResources().getDrawable(R.drawable.krug); // "Создаем нолик"
            b.setForeground(dd); // "Создаем в ячейке нолик"
            Animation a = AnimationUtils.loadAnimation(this, R.anim.alpha);
            b.startAnimation(a);
            b.setTag("1");

            for (int i = 0; i < 9; i += 1) { // Для каждой ячейки (i<9), то:
                if (butt[i] == b) { // Если i-я ячейка равняется нашей, то:
                    grid[i] = 2; // присваиваем внутренней сеточке 2
                }
            }
            turn += 1;
            check();
            if (!gameovers) {
                xod1();
                xod1 = true;
            }
        }
    }
}
