package com.mitano.mobile.chinamilitary;

import org.json.JSONObject;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.stream.Stream;

/** A copy of the stand-in server's data in a test folder, with some answers changed. */
public class StandInData {
    public final File dir;

    public StandInData(File dir) throws Exception {
        this.dir = dir;
        Path from = new File("stubs/server/data").toPath();
        try (Stream<Path> files = Files.walk(from)) {
            for (Path p : (Iterable<Path>) files::iterator) {
                Path to = dir.toPath().resolve(from.relativize(p).toString());
                if (Files.isDirectory(p)) Files.createDirectories(to);
                else Files.copy(p, to);
            }
        }
    }

    /** Sets fields of getConfig's data, given as name, value, name, value... */
    public StandInData config(Object... fields) throws Exception {
        File file = new File(dir, "public/getConfig.json");
        JSONObject config = new JSONObject(new String(Files.readAllBytes(file.toPath()), StandardCharsets.UTF_8));
        for (int i = 0; i < fields.length; i += 2) {
            config.getJSONObject("data").put((String) fields[i], fields[i + 1]);
        }
        return write("public/getConfig", config.toString());
    }

    /** Writes the answer of one path (without .json). */
    public StandInData write(String path, String json) throws Exception {
        File file = new File(dir, path + ".json");
        file.getParentFile().mkdirs();
        Files.write(file.toPath(), json.getBytes(StandardCharsets.UTF_8));
        return this;
    }
}
