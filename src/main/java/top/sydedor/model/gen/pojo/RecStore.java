package top.sydedor.model.gen.pojo;

/**
 * A recommended store.
 */
public class RecStore {
}
