/*
 * Holds one room record that create writes to the Realtime Database. Firebase stores its public
 * fields, and the empty constructor lets Firebase build instances when it reads records back.
 */
package com.up.k0;

public class game {

    public String field;
    public Boolean active;
    public String player1;
    public String player2;
    public int r2;
    public int xod;
    public int mod;
    public int r1;


    public game() {
    }

    /**
     * The argument order differs from the field order. mod comes last, and create passes it as the
     * board size or 44.
     */
    public game(String field, int xod, Boolean active, int r1, int r2, String player1, String player2, int mod) {
        this.active = active;
        this.field = field;
        this.xod = xod;
        this.r1 = r1;
        this.r2 = r2;
        this.player1 = player1;
        this.player2 = player2;
        this.mod = mod;
    }
}
