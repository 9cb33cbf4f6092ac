package nl.garnolin.mcdpg.amalia.car.ui.state

/**
 * Car App Library connection state.
 */
public enum class CarConnectionState {
    /**
     * Initial value of the repository's flow until the first connection type arrives.
     */
    NotConnected,
    Connected,
}
