/*
 * Activity route paths for ARouter, grouped by feature in nested classes. Each public path is a
 * private group prefix joined with a page name; for example, Sign.PAGER_LOGIN becomes
 * "/sign/Login", the page NavigationCallbackImpl opens when a navigation is interrupted.
 */
package com.eldero.dictionary.base.router;

public class RouterActivityPath {

    public static class Main {
        private static final String MAIN = "/main";
        public static final String PAGER_MAIN = MAIN + "/Main";
    }

    //登录--->忘记密码--->修改密码
    public static class Sign {
        private static final String SIGN = "/sign";
        public static final String PAGER_LOGIN = SIGN + "/Login";
        public static final String PAGER_CHANGE = SIGN + "/Change";
        public static final String PAGER_FORGOT = SIGN + "/Forgot";
    }

    public static class Extra {
        public static final int INTERCEPT_LOGIN = 10000;
    }

    public static class User {
        /**
         * This group reuses the "/example" prefix, so its pages share an ARouter group with
         * RouterFragmentPath.Example.
         */
        private static final String EXAMPLE = "/example";
        public static final String PAGER_EXAMPLE_LIST = EXAMPLE + "/ExampleList";       //试卷列表
        public static final String PAGER_ANSWER_CARD = EXAMPLE + "/AnswerCard";         //答题卡
        public static final String PAGER_ANSWER_RESULT = EXAMPLE + "/AnswerResult";         //回显
        /**
         * Route strings are matched exactly, so the lowercase "wrongTopic" must be spelled the
         * same way wherever the page is registered.
         */
        public static final String PAGER_WRONG_TOPIC = EXAMPLE + "/wrongTopic";         //错题本
        public static final String PAGER_DETAILS = EXAMPLE + "/ExampleDetails";         //试卷详情
    }

    public static class Player {
        private static final String PLAYER = "/player";
        public static final String PAGER_PLAYER = PLAYER + "/Player";
    }

}
