package dialog;

public interface NumberProvider {
    Object get();
}
