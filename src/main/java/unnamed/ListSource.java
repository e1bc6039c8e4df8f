package unnamed;

/** The list whose rows an item adapter fills. */
public interface ListSource {
}
