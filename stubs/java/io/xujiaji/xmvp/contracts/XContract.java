// Stand-in for XMVP (io.xujiaji.xmvp), not served: only the members this app calls.
package io.xujiaji.xmvp.contracts;

/**
 * Marker layers of a contract. An app contract extends these for its view, presenter and model.
 */
public interface XContract {

    interface View {
    }

    interface Presenter {
    }

    interface Model {
    }
}
