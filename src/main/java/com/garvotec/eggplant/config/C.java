package com.garvotec.eggplant.config;

/**
 * Constants shared with the server.
 */
public class C {

    /**
     * The comic lists; id() is the list type sent to the server. Home sections have their own
     * types, which do not clash with these.
     */
    public enum Recommend {
        /**
         * The ids follow no declaration order and none is 4, so send id(), never ordinal().
         */
        HOT(1),
        NEW(2),
        MAIN(5),
        OPTIMAL(6),
        FINE(7),
        FREE(3),
        SEARCH(8),
        MY(9);

        private final int id;

        Recommend(int id) {
            this.id = id;
        }

        public int id() {
            return id;
        }
    }

    /**
     * What an SMS code is for; id() is the type sent with the code request.
     */
    public enum verify {
        /**
         * Login codes are requested with NORMAL; the others go out as 2, 3 and 4.
         */
        NORMAL(1),
        REGISTER(2),
        FIND_PASSWORD(3),
        BIND_PHONE(4);

        private final int id;

        verify(int id) {
            this.id = id;
        }

        public int id() {
            return id;
        }
    }
}
