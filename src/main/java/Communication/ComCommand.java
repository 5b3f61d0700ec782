package Communication;

/**
 * カードやパートで管理するコマンド
 *
 */
public class ComCommand
{

}
