package Communication;

/**
 * カードやバトルのパートで発行する要求を処理命令に追加する
 *
 */
public class CommandFactory
{
}
