package unnamed;

public interface ResultFactory {
    Object create(String str, TransactionBody transactionBody, yj continuation);
}
