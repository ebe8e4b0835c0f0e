package ro.dradelin.secrets;

public final class R {
  private R() {
  }
}
