package top.sydedor.model.gen.pojo;

/**
 * A withdrawal.
 */
public class Withdraw {
}
