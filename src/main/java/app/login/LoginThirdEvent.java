/*
 * Carries one integer login type; with type 2, toString gives LoginThirdEvent{type=2}.
 */
package app.login;

import org.jetbrains.annotations.NotNull;

public class LoginThirdEvent {
  public int type;

  public LoginThirdEvent(int type) {
    this.type = type;
  }

  public int getType() {
    return type;
  }



  @NotNull
  @Override
  public String toString() {
    return "LoginThirdEvent{" +
        "type=" + type +
        '}';
  }
}
