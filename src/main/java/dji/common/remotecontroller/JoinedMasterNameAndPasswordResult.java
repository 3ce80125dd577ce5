package dji.common.remotecontroller;

/**
 * The master a slave remote controller has joined: id, name and four-digit password.
 */
public class JoinedMasterNameAndPasswordResult {
    public Integer id;
    public String name;
    public String password;
}
