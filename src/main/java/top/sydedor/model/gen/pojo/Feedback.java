package top.sydedor.model.gen.pojo;

/**
 * A platform intervention the user asked for.
 */
public class Feedback {
}
