// Stand-in for Play services' GoogleApi client.
package client;

import api.ApiCall;
import task.TaskResult;

public abstract class ApiClient {
    public abstract TaskResult execute(int method, ApiCall call);
}
