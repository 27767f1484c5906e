CREATE TABLE IF NOT EXISTS alumni_news (
    id INT AUTO_INCREMENT PRIMARY KEY,
    theme VARCHAR(255),
    content TEXT,
    category_id INT,
    category_name VARCHAR(255),
    user_id INT,
    user_name VARCHAR(255),
    cover_img VARCHAR(1024),
    create_time DATETIME DEFAULT CURRENT_TIMESTAMP
) DEFAULT CHARSET = utf8mb4;

CREATE TABLE IF NOT EXISTS alumni_user (
    id INT AUTO_INCREMENT PRIMARY KEY,
    name VARCHAR(255),
    card_number VARCHAR(255)
) DEFAULT CHARSET = utf8mb4;

CREATE TABLE IF NOT EXISTS alumni_admin_apply (
    id INT AUTO_INCREMENT PRIMARY KEY,
    admin TEXT,
    admin_name TEXT,
    model_id INT
) DEFAULT CHARSET = utf8mb4;
