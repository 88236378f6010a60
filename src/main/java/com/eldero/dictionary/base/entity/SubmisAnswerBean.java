package com.eldero.dictionary.base.entity;

/**
 * Reply to a submitted paper: the score the answers earned.
 */
public class SubmisAnswerBean {

    /**
     * A default of 0 cannot be told apart from a real score of 0.
     */
    private int score; // int, 得分

    public int getScore() {
        return score;
    }

    public void setScore(int score) {
        this.score = score;
    }
}
