/*
 * Concrete session state that forwards optional configuration to SessionState's constructors.
 */
package unnamed;

public final class DefaultSessionState extends SessionState {
  public DefaultSessionState() {
    super();
  }
  
  public DefaultSessionState(SessionConfig AlwaysDel) {
    super(AlwaysDel);
  }
}
