package com.zalronix.zybuilder.utils;

public class AnswerUtils {

    private static final String[] LABELS = {"A", "B", "C", "D", "E", "F", "G", "H"};

    /**
     * The answer after tapping option choicePosition (0 = "A"). Single choice (answerMode 1, 3):
     * the tapped label replaces the answer. Multiple choice (2, 4): the tapped label is added or,
     * if already chosen, removed, and the labels are kept in option order (e.g. "C" then "A"
     * gives "AC"), so the answer compares equal to the right one.
     */
    public static String updateAnswer(String current, int choicePosition, int answerMode) {
        String label = LABELS[choicePosition];
        if (answerMode == 2 || answerMode == 4) {
            String answer = current == null ? "" : current;
            StringBuilder builder = new StringBuilder();
            for (String each : LABELS) {
                boolean chosen = answer.contains(each);
                if (each.equals(label)) {
                    chosen = !chosen;
                }
                if (chosen) {
                    builder.append(each);
                }
            }
            return builder.toString();
        }
        return label;
    }
}
