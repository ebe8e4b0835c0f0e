package ro.dradelin.copyfile;

public final class R {
    private R() {
    }
}
