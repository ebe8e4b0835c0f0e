package ro.dradelin.noemoji;

public final class R {
  private R() {
  }
}
